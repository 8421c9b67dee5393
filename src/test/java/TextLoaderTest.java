import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import org.junit.Test;

/*
 *	TextLoaderTest.java
 *		Rules of TextLoader.load and lookup, on the test's own text.
 */

public class TextLoaderTest {

	/**
	 * Load the given text for a locale.
	 *
	 * @param locale Locale string.
	 * @param text Text in the format of local.txt.
	 * @return Loaded text loader.
	 */
	private static TextLoader load(String locale, String text) {
		LocalText lText = new LocalText(locale);
		TextLoader loader = new TextLoader(lText, lText.language);
		// load then reads this string in place of its usual source.
		loader.reader = new StringReader(text);
		loader.load();
		return (loader);
	}

	/** Comments, continued values, trimming, lines without '=' and other languages. */
	@Test
	public void loadRules() {
		TextLoader loader = load("en", "# Title=commented\n"
			+ "! Back=commented\n"
			+ "  Title  =  Star Run  \r\n"
			+ "a line without delimiter\n"
			+ "Help=First line\\\n"
			+ "   second line\\\n"
			+ "third\n"
			+ "Title_fr=Course\n"
			+ "Title_ja=\u30bf\u30a4\u30c8\u30eb\n");
		// Lines starting with # or ! are skipped, keys and values are trimmed, and a trailing
		// backslash joins the next line with a newline and drops its indent. Entries for other
		// languages are never stored.
		assertEquals("Star Run", loader.lookup("Title"));
		assertNull(loader.lookup("Back"));
		assertEquals("First line\nsecond line\nthird", loader.lookup("Help"));
		assertNull(loader.lookup("a line without delimiter"));
		assertFalse(loader.entries.containsKey("Title_fr"));
		assertFalse(loader.entries.containsKey("Title_ja"));
		assertNull(loader.lookup("Missing"));
	}

	/** Variant entry first, else language entry, else untagged entry. */
	@Test
	public void lookupVariant() {
		TextLoader loader = load("en-GB", "Back=Back\n"
			+ "Back_en=Back (en)\n"
			+ "Back_en_GB=Go back\n"
			+ "Menu=Menu\n"
			+ "Menu_en=Menu (en)\n"
			+ "Menu_en_US=Menu (US)\n"
			+ "Quit=Quit\n"
			+ "Quit_en_US=Exit\n"
			+ "Quit_fr=Quitter\n");
		// For en-GB, en_GB beats en, which beats untagged; en_US and fr match nothing and are
		// dropped at load.
		assertEquals("Go back", loader.lookup("Back"));
		assertEquals("Menu (en)", loader.lookup("Menu"));
		assertEquals("Quit", loader.lookup("Quit"));
		assertFalse(loader.entries.containsKey("Quit_en_US"));
		assertFalse(loader.entries.containsKey("Quit_fr"));
	}
}
