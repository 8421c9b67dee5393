import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

/*
 *	TextLoader.java
 *		LocalText.javaで言語ファイルを読み込むソースコードだ。
 *		Hashtableオブジェクトに蓄えて返す。
 */

public class TextLoader {

	/** Data stream. */
	InputStream stream = null;

	/** Data reader. */
	Reader reader = null;

	/** Hashtable of texts. */
	Hashtable entries = null;

	/** Local text. */
	private final LocalText lText;

	/**
	 * Initialize text loader.
	 *
	 * @param lTx LocalText object.
	 * @param loc Language string.
	 */
	public TextLoader(LocalText lTx, String loc) {
		lText = lTx;
		// Initialize
		entries = null;

		// Create stream and reader
		try {
			stream = getClass().getResourceAsStream("/local.txt");
			// Only ja and zh read the file as UTF-8, so for all other languages its text must be
			// ISO8859-1. If opening fails, reader stays null and load() leaves the table empty.
			if ("ja".equals(loc) || "zh".equals(loc)) {
				reader = new InputStreamReader(stream, "UTF-8");
			} else {
				reader = new InputStreamReader(stream, "ISO8859-1");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Lookup string.
	 *
	 * @param key Tag to get string for.
	 * @return Mapped string.
	 */
	public String lookup(String key) {
		Object entObj;

		// Lookup with language/variant
		if ((entObj = entries.get(key + "_" + lText.language + "_" + lText.variant)) != null) {
			return ((String)entObj);
		}

		// Lookup with language
		if ((entObj = entries.get(key + "_" + lText.language)) != null) {
			return ((String)entObj);
		}

		// Lookup without language/variant
		return ((String)entries.get(key));
	}

	/**
	 * Load and parse texts.
	 */
	public void load() {

		StringBuffer line;
		String key;
		String value;
		int index;
		int tagIndex;
		char c;
		int lastIndex;
		int readChar;

		// Create entry storage
		entries = new Hashtable(50);

		// Read text lines
		try {

			// Load texts
			line = new StringBuffer();
			lastIndex = -1;
			do {

				// Read next character
				readChar = reader.read();
				if (readChar == -1 || readChar == '\n') {

					// Check for slash character
					if ((lastIndex < 0) || (line.charAt(lastIndex) != '\\')) {

						// Trim string
						line.setLength(lastIndex + 1);

						// Check for delimiter
						String str = line.toString();
						// Lines without '=' are skipped.
						if ((index = str.indexOf('=')) == -1) {
							lastIndex = -1;
							line.setLength(0);
							continue;
						} else {

							// Remove body if key carries illegal tag
							key = str.substring(0, index).trim();
							if ((tagIndex = key.indexOf('_')) != -1) {

								// Keep only entries tagged for the current language
								String tag = key.substring(tagIndex + 1);
								// A tagged key is kept only when its tag begins with the whole
								// current language, so "Back_eng" is dropped for "en". With
								// variant "GB", "Back_en_US" is dropped as well.
								if (((lText.variant == null) || (tag.indexOf('_') == -1) || tag.equals(lText.language + "_" + lText.variant)) && ((tag + "_").startsWith(lText.language + "_"))) {
									value = str.substring(index + 1).trim();
									entries.put(key, value);
								}
								lastIndex = -1;
								line.setLength(0);
								continue;
							}

							// Parse line
							value = str.substring(index + 1).trim();

							// Insert to table
							entries.put(key, value);

							// Update
							lastIndex = -1;
							line.setLength(0);
						}
					} else {
						// Line continuation
						line.setCharAt(lastIndex, '\n');
						line.setLength(lastIndex + 1);
					}
				} else {

					// Parse character
					c = (char)readChar;
					switch (c) {
						case ' ':
							case '\t': case '\r':
							if (line.length() > 0 && line.charAt(lastIndex) != '\n') {
								line.append(c);
							}
							break;
						case '!':case '#':
							if (line.length() == 0 || line.charAt(lastIndex) == '\n') {

								// Skip comment to end of line
								while ((readChar = reader.read()) != -1 && readChar != '\n') {
								}
								break;
							}
						// '!' and '#' fall through to here when they are not at a line start, and
						// are kept as text.
						default:
							lastIndex = line.length();
							line.append(c);
					}
				}
			} while (readChar != -1);

			// Close stream
			stream.close();
		} catch (Exception e) {
		}
	}
}
