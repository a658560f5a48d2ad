/*
 * Checks the Big font against good and broken layout files, then traces the x and y Print writes
 * for each character to show alignment, vertical placement, wrapping at a space, dropping of lines
 * past the bottom, and that every keyboard constant's name fits one line of a key button.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Fonts: the layout files Text refuses, and how Print lays out, wraps and aligns text.
 */
class TextTest implements TextConstants
{
	private GamePage m_Page;

	@BeforeEach
	void Open() throws Exception
	{
		// 100 ms is two stub frames of 50 ms, and each frame completes the loads pending at its
		// start.
		m_Page = new GamePage("Background=Off\n").Do("wait 100");
	}

	@AfterEach
	void Close()
	{
		m_Page.Close();
	}

	private boolean Loads(String layout)
	{
		Text font = new Text("Font/Big.wpg", layout);
		// Lets the layout file's load complete before IsReady is read.
		m_Page.Do("wait 100");
		boolean ready = font.IsReady();
		font.Destructor();
		return ready;
	}

	@Test
	void layoutsThatAreMissingOrInvalidLeaveTheFontUnready()
	{
		assertTrue(Loads("Font/Big.txt"));
		assertFalse(Loads("Font/Missing.txt"));
		assertTrue(m_Page.Printed().contains("Text.java==> font data file failed to load."));
		assertFalse(Loads("Font/EndBeforeStart.txt"));
		assertTrue(m_Page.Printed().contains("Text.java==> font data invalid."));
		assertFalse(Loads("Font/TooWide.txt"));
		assertTrue(m_Page.Printed().contains("Text.java==> font character boxes invalid."));

		Text unready = new Text("Font/Big.wpg", "Font/Missing.txt");
		// Used straight after construction, before any frame, so the font is unready and Print
		// returns false.
		assertFalse(unready.Print("A", Resource.m_Wt.createBlankBitmap(128, 128)));
		unready.Destructor();
	}

	// The x and y of each character of text printed with the Big font (16 x 32) in the rectangle.
	private static int[][] Layout(String text, int style, int left, int right, int top, int bottom)
	{
		// Entries Print does not set stay 0, as for a tab or for a line dropped below the bottom.
		int[] x = new int[text.length()], y = new int[text.length()];
		assertTrue(Resource.m_Font1.Print(text, Resource.m_Wt.createBlankBitmap(128, 128), style, left, right, top, bottom, x, y));
		return new int[][] { x, y };
	}

	@Test
	void printAlignsEachLineAndCentresItVertically()
	{
		// The first line's y is (100 - 32) / 2 = 34; "AB" is 32 wide, so centring puts A at (100 -
		// 32) / 2 = 34 and right justification at 100 - 32 = 68.
		assertArrayEquals(new int[][] { { 0, 16 }, { 34, 34 } }, Layout("AB", TEXT_STYLE_LEFTJUSTIFY, 0, 100, 0, 100));
		assertArrayEquals(new int[][] { { 34, 50 }, { 34, 34 } }, Layout("AB", TEXT_STYLE_CENTER, 0, 100, 0, 100));
		assertArrayEquals(new int[][] { { 68, 84 }, { 34, 34 } }, Layout("AB", TEXT_STYLE_RIGHTJUSTIFY, 0, 100, 0, 100));
		// A character outside the font (a tab) is neither drawn nor given room.
		assertArrayEquals(new int[][] { { 34, 0, 50 }, { 34, 0, 34 } }, Layout("A\tB", TEXT_STYLE_CENTER, 0, 100, 0, 100));
	}

	@Test
	void printWrapsAtASpaceAndDropsLinesBelowTheBottom()
	{
		// "AB CD" is 80 wide, over 50, so it wraps at the space, which gets -1; the first line
		// still sits at 34 as if alone, the second 32 lower at 66.
		assertArrayEquals(new int[][] { { 0, 16, -1, 0, 16 }, { 34, 34, -1, 66, 66 } }, Layout("AB CD", TEXT_STYLE_LEFTJUSTIFY, 0, 50, 0, 100));
		// With bottom 70 the first line sits at (70 - 32) / 2 = 19; a second at 51 would end at
		// 83, past 70, so C and D keep 0.
		assertArrayEquals(new int[][] { { 0, 16, -1, 0, 0 }, { 19, 19, -1, 0, 0 } }, Layout("AB CD", TEXT_STYLE_LEFTJUSTIFY, 0, 50, 0, 70));
	}

	@Test
	void everyKeyNameFitsOnOneLineOfAKeyButton() throws Exception
	{
		assertEquals("A", Keyboard.GetKeyName(65));
		assertEquals("7", Keyboard.GetKeyName(55));
		assertEquals("Left", Keyboard.GetKeyName(37));
		assertEquals("Pad 2", Keyboard.GetKeyName(98));
		// Reads every public constant of KeyboardConstants as an int key code.
		for (java.lang.reflect.Field key : KeyboardConstants.class.getFields())
		{
			String name = Keyboard.GetKeyName(key.getInt(null));
			// The box is 87 by 33, so a one-line name sits at 12 + (33 - 32) / 2 = 12; a wrapped
			// or dropped character would not.
			int[][] at = Layout(name, TEXT_STYLE_CENTER, 19, 106, 12, 45);
			for (int i = 0; i < name.length(); i++)
				assertEquals(12, at[1][i], key.getName());
		}
	}
}
