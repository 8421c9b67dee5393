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
		int slashIndex;
		int readByte;

		// Create entry storage
		entries = new Hashtable(50);

		// Read text lines
		try {

			// Load texts
			line = new StringBuffer();
			slashIndex = -1;
			do {

				// Read next character
				readByte = reader.read();
				if (readByte == -1 || (char)readByte == '\n') {

					// Check for slash character
					if ((slashIndex < 0) || (line.charAt(slashIndex) != '\\')) {

						// Trim string
						line.setLength(slashIndex + 1);

						// Check for delimiter
						String str = line.toString();
						if ((index = str.indexOf('=')) == -1) {
							slashIndex = -1;
							line.setLength(0);
							continue;
						} else {

							// Remove body if key carries illegal tag
							key = str.substring(0, index).trim();
							if ((tagIndex = key.indexOf('_')) != -1) {

								// Keep only entries tagged for the current language
								String tag = key.substring(tagIndex + 1);
								if (((lText.variant == null) || (tag.indexOf('_') == -1) || tag.equals(lText.language + "_" + lText.variant)) && ((tag + "_").startsWith(lText.language + "_"))) {
									value = str.substring(index + 1).trim();
									entries.put(key, value);
									slashIndex = -1;
									line.setLength(0);
									continue;
								} else {
									slashIndex = -1;
									line.setLength(0);
									continue;
								}
							}

							// Parse line
							value = str.substring(index + 1).trim();

							// Insert to table
							entries.put(key, value);

							// Update
							slashIndex = -1;
							line.setLength(0);
						}
					} else {
						// Line continuation
						line.setCharAt(slashIndex, '\n');
						line.setLength(slashIndex + 1);
					}
				} else {

					// Parse character
					c = (char)readByte;
					switch (c) {
						case ' ':
							case '\t': case '\r':
							if (line.length() > 0 && line.charAt(slashIndex) != '\n') {
								line.append(c);
							}
							break;
						case '!':case '#':
							if (line.length() == 0 || line.charAt(slashIndex) == '\n') {

								// Skip comment to end of line
								while ((readByte = reader.read()) != -1 && (char)readByte != '\n') {
								}
								break;
							}
						default:
							slashIndex = line.length();
							line.append(c);
					}
				}
			} while (readByte != -1);

			// Close stream
			stream.close();
		} catch (Exception e) {
		}
	}
}
