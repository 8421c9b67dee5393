import java.util.Vector;

import javax.microedition.lcdui.Font;

/*
 *	LocalText.java
 *		コンストラクタ内でTextLoaderクラスを生成し、読み取ったテキストをLocalText.javaの
 *		テキスト群に格納している。
 */

public class LocalText {

	/** Language. */
	protected String language = null;

	/** Variant. */
	protected String variant = null;

	/**
	 * If object wraps text at word boundaries.
	 */
	protected boolean wordWrap = true;

	/** "Back" label. */
	public String backLabel = null;

	/** "BackDemo" label. */
	public String backDemoLabel = null;

	/** "CenterKeyJump" label. */
	public String centerKeyJumpLabel = null;

	/** "Disabled" label. */
	public String disabledLabel = null;

	/** "Enabled" label. */
	public String enabledLabel = null;

	/** "Help" label. */
	public String helpLabel = null;

	/** "Key Config" label. */
	public String keyConfigLabel = null;

	/** "Legal copyrights" label. */
	public String legalCopyLabel = null;

	/** Legal rights holder label. */
	public String legalHolderLabel = null;

	/** "Legal rights" label. */
	public String legalRightsLabel = null;

	/** "Loading" label. */
	public String loadingLabel = null;

	/** "Menu" label. */
	public String menuLabel = null;

	/** "No" label. */
	public String noLabel = null;

	/** "Off" label. */
	public String offLabel = null;

	/** "Ok" label. */
	public String okLabel = null;

	/** "On" label. */
	public String onLabel = null;

	/** "Pause" label. */
	public String pauseLabel = null;

	/** "Resume" label. */
	public String resumeLabel = null;

	/** "Round" label. */
	public String roundLabel = null;

	/** "Quit" label. */
	public String quitLabel = null;

	/** "Application quit" label. */
	public String quitAppLabel = null;

	/** "High score" label. */
	public String scoreHighLabel = null;

	/** "Send high score" label. */
	public String scoreSendLabel = null;

	/** "Sending high score" label. */
	public String scoreSendingLabel = null;

	/** "Sound" label. */
	public String soundLabel = null;

	/** "Start" label. */
	public String startLabel = null;

	/** "Title" label. */
	public String titleLabel = null;

	/** "Wait" label. */
	public String waitLabel = null;

	/** "Yes" label. */
	public String yesLabel = null;

	/** "About" label. */
	public String aboutLabel = null;

	/** "Version" label. */
	public String versionLabel = null;

	/** "Help" text. */
	public String[][] helpTexts = new String[1][];

	/** Message texts. */
	public String[][] messageTexts = new String[7][];

	/** "Loading" texts. */
	public String[][] loadTexts = new String[3][];

	/** "Confirm" texts. */
	public String[][] confirmTexts = new String[3][];

	/** "Yes No" options. */
	public String[] yesNoOptions = null;

	/** Menu options. */
	public String[] menuOptions = null;

	/** "Enabled Disabled" options. */
	public String[] enabledOptions = null;

	/**
	 * Split given string into strings (breaks at newline characters).
	 *
	 * @param str String to split.
	 * @return String array.
	 */
	private String[] splitLines(String str) {

		String[] strs;
		int count;
		int index;
		int oldIndex;

		// Check for null
		if (str == null) {
			// A missing key therefore leaves a null entry in the text arrays.
			return (null);
		}

		// Count occurences
		index = -1;
		// n newlines give n+1 strings, a trailing newline yields an empty last string, and ""
		// gives one empty string.
		count = 1;
		while ((index = str.indexOf('\n', index + 1)) != -1) {
			count++;
		}

		// Create array
		strs = new String[count];

		// Cut strings
		index = 0;
		for (int i=0;i<count-1;i++) {
			oldIndex = index;
			index = str.indexOf('\n', index);
			// index++ steps past the newline so it appears in neither piece.
			strs[i] = str.substring(oldIndex, index++);
		}
		strs[count-1] = str.substring(index);

		return (strs);
	}

	/**
	 * Initialize local text (by loading text file).
	 *
	 * @param locale Locale string.
	 */
	public LocalText(String locale) {

		// Get language strings
		if (locale != null) {
			// "en-GB" gives language "en" and variant "GB". With three parts, as in "a-b-c",
			// variant is "c" and "b" is dropped. A locale without '-' is used as the language
			// unchanged, not lowercased.
			int index = locale.indexOf('-');
			if (index == -1) {
				language = locale;
			} else {
				language = locale.substring(0, index).toLowerCase();
				locale = locale.substring(index + 1);
				index = locale.indexOf('-');
				if (index == -1) {
					variant = locale;
				} else {
					variant = locale.substring(index + 1);
				}
			}
		}

		// To disable word wrap -> Chinese, Japanese
		if ("ja".equals(language) || "zh".equals(language)) {
			// Japanese and Chinese have no spaces between words, so wrapText breaks them at any
			// character instead.
			wordWrap = false;
		}

		// Create loader
		TextLoader loader = new TextLoader(this, language);
		// Load texts
		loader.load();

		// Set labels
		backLabel = loader.lookup("Back");
		backDemoLabel = loader.lookup("BackDemo");
		centerKeyJumpLabel = loader.lookup("CenterKeyJump");
		disabledLabel = loader.lookup("Disabled");
		enabledLabel = loader.lookup("Enabled");
		helpLabel = loader.lookup("Help");
		keyConfigLabel = loader.lookup("KeyConfig");
		legalCopyLabel = loader.lookup("LegalCopy");
		legalHolderLabel = loader.lookup("LegalNamco");
		legalRightsLabel = loader.lookup("LegalRights");
		loadingLabel = loader.lookup("Loading");
		menuLabel = loader.lookup("Menu");
		noLabel = loader.lookup("No");
		offLabel = loader.lookup("Off");
		okLabel = loader.lookup("Ok");
		onLabel = loader.lookup("On");
		pauseLabel = loader.lookup("Pause");
		resumeLabel = loader.lookup("Resume");
		roundLabel = loader.lookup("Round");
		quitLabel = loader.lookup("Quit");
		quitAppLabel = loader.lookup("QuitApp");
		scoreHighLabel = loader.lookup("ScoreHigh");
		scoreSendLabel = loader.lookup("ScoreSend");
		scoreSendingLabel = loader.lookup("ScoreSending");
		soundLabel = loader.lookup("Sound");
		startLabel = loader.lookup("Start");
		titleLabel = loader.lookup("Title");
		waitLabel = loader.lookup("Wait");
		yesLabel = loader.lookup("Yes");
		aboutLabel = loader.lookup("About");
		versionLabel = loader.lookup("Version");

		// Help texts
		for (int i=0;i<helpTexts.length;i++) {
			// The keys read are HelpText0 up to HelpText(length-1), so the array size sets how
			// many are read. wrapText needs every help entry to be non-null.
			helpTexts[i] = splitLines(loader.lookup("HelpText" + i));
		}

		// Message texts
		for (int i=0;i<messageTexts.length;i++) {
			messageTexts[i] = splitLines(loader.lookup("MessageText" + i));
		}

		// Load texts
		for (int i=0;i<loadTexts.length;i++) {
			loadTexts[i] = splitLines(loader.lookup("LoadText" + i));
		}

		// Confirm texts
		for (int i=0;i<confirmTexts.length;i++) {
			confirmTexts[i] = splitLines(loader.lookup("ConfirmText" + i));
		}

		// "Yes No" options
		yesNoOptions = new String[2];
		yesNoOptions[0] = yesLabel;
		yesNoOptions[1] = noLabel;

		// Menu options
		menuOptions = new String[5];
		menuOptions[0] = helpLabel;
		menuOptions[1] = aboutLabel;
		menuOptions[2] = keyConfigLabel;
		menuOptions[3] = backLabel;
		menuOptions[4] = quitAppLabel;

		// "Enabled Disabled" options
		enabledOptions = new String[2];
		enabledOptions[0] = enabledLabel;
		enabledOptions[1] = disabledLabel;

		// Release loader
		loader = null;
	}

	/**
	 * Wrap text to specified width.
	 *
	 * @param font Font used for texts.
	 * @param w Width to wrap texts.
	 */
	public void wrapText(Font font, int w) {
		for (int loop=helpTexts.length-1;loop>=0;loop--) {

			// Create container
			Vector vtr = new Vector(0, 1);
			// 8 pixels of the given width are kept as a margin.
			int maxWidth = w - 8;

			// Wrap texts
			for (int loop2=0;loop2<helpTexts[loop].length;loop2++) {

				// Break flag
				boolean brk = false;
				// Strip center tag
				String text = (helpTexts[loop][loop2].indexOf("%C%") == 0) ? helpTexts[loop][loop2].substring("%C%".length()) : helpTexts[loop][loop2];

				// Trim string
				text = text.trim();
				// Convert indent tags to leading spaces
				String indent = "";
				while (text.indexOf("%I%") == 0) {
					text = text.substring("%I%".length());
					// Each leading "%I%" becomes one space of indent, and that indent is
					// re-applied to every continuation line of the same text.
					indent = indent + " ";
				}
				String line = indent + text;

				while (!brk) {
					int index = -1;
					if (wordWrap) {

						// Check if line fits otherwise split
						if ((font.stringWidth(line) > maxWidth) && (line.indexOf(" ", 0) != -1)) {

							// Scan words
							boolean done = false;
							int oldIndex = 0;
							int index2 = 0;
							while (!done) {
								// oldIndex is the previous space, because index2 was moved one
								// past it. For "aa bb cc", where "aa bb" fits but the whole line
								// does not, the spaces are at 2 and 5 and the scan ends with index
								// 5, so "aa bb" is emitted and "cc" carries on.
								oldIndex = index2 - 1;
								index2 = line.indexOf(" ", index2);
								if (index2 == -1) {
									done = true;
									// The break goes at the previous space only if it lies past
									// the indent; otherwise it goes at this space, so a single
									// word wider than maxWidth stays whole on its own line.
									if (oldIndex >= indent.length()) {
										index = oldIndex;
									} else {
										index = index2;
									}
								} else if (font.stringWidth(line.substring(0, index2)) > maxWidth) {
									done = true;
									if (oldIndex >= indent.length()) {
										index = oldIndex;
									} else {
										index = index2;
									}
								} else {
									index2++;
								}
							}
						}
					} else {

						// Check if line fits otherwise split
						if (font.stringWidth(line) > maxWidth) {

							// Scan characters
							boolean isDone = false;
							int index2 = 0;
							while (!isDone) {
								index2++;
								if (index2 > line.length()) {
									isDone = true;
									index = -1;
								} else if (font.stringWidth(line.substring(0, index2)) > maxWidth) {
									isDone = true;
									if (index2 > line.length()) {
										index = -1;
									} else {
										// index2 is the first prefix length that overflows, so
										// index2 - 1 characters fit and become the line.
										index = index2 - 1;
									}
								}
							}
						}
					}

					// Add line if it fits
					if (index == -1) {
						brk = true;
						// The center tag is stripped for measuring but put back on every output
						// line, so each wrapped piece of a centered line stays centered.
						vtr.addElement((helpTexts[loop][loop2].indexOf("%C%") == 0 ? "%C%" : "") + line);
					} else {

						// Cut higher part
						vtr.addElement((helpTexts[loop][loop2].indexOf("%C%") == 0 ? "%C%" : "") + line.substring(0, index));

						// Get lower part
						if (wordWrap) {

							// Remove space
							line = indent + line.substring(index + 1);
						} else {
							// Character mode drops no separator, so the character at index starts
							// the next line.
							line = indent + line.substring(index);
						}
					}
				}
			}

			// Update
			helpTexts[loop] = new String[vtr.size()];
			for (int i=0;i<vtr.size();i++) {
				helpTexts[loop][i] = (String)vtr.elementAt(i);
			}

			// Free memory
			vtr = null;
			// This requests collection of the replaced array and vector before the next section is
			// wrapped.
			System.gc();
		}
	}
}
