/*
 * Builds Settings against the test page and an engine window and checks what it reads: the width
 * snapped to a launch resolution, an alert only on a run without the Warning cookie, stored
 * cookies overriding defaults, and the buy page taken from the page parameter.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import wildtangent.webdriver.WT;

/**
 * Settings: the launch resolution, the first-run alerts, the stored settings and the buy page.
 */
class SettingsTest
{
	private GamePage m_Page;

	@AfterEach
	void Close()
	{
		m_Page.Close();
	}

	// Settings as the game on this page builds them, for an engine window of that size.
	private Settings Settings(HostPage host, int width, int... initStatus)
	{
		Main main = new Main();
		main.setStub(host);
		// Only the width varies; the height is always 480 and the listed init statuses hold.
		return new Settings(main, new WT(width, 480, initStatus));
	}

	@Test
	void launchWidthSnapsToTheNearestResolution() throws Exception
	{
		m_Page = new GamePage("Warning=true\n");
		int[][] snapped = new int[5][];
		int[] widths = { 100, 700, 720, 900, 5000 };
		for (int i = 0; i < widths.length; i++)
		{
			Settings settings = Settings(m_Page.m_Page, widths[i]);
			snapped[i] = new int[] { settings.m_LaunchWidth, settings.m_LaunchHeight };
		}
		// 720 is 80 from both 640 and 800 and the tie goes to 640; 900 is 100 from 800 and 124
		// from 1024, so it gives the 800x600 printed below.
		assertArrayEquals(new int[][] { { 320, 240 }, { 640, 480 }, { 640, 480 }, { 800, 600 }, { 1024, 768 } }, snapped);
		assertTrue(m_Page.Printed().contains("Launch resolution: 800x600"));
	}

	@Test
	void onlyTheFirstRunShowsOnlyTheFirstAlert() throws Exception
	{
		m_Page = new GamePage("", new WT(640, 480, 8, 3));
		String printed = m_Page.Printed();
		assertTrue(printed.contains("page: DisplayAlert[You are in 32bit color."));
		assertFalse(printed.contains("No ADPCM"));
		Settings(m_Page.m_Page, 640, 7);
		assertFalse(m_Page.Printed().contains("No 3d hardware"));

		// The page returns the string "null" for a cookie it lacks, so storing that string makes
		// the next Settings act as on a first run and alert again.
		m_Page.m_Page.call("SetCookieWrapper", new Object[] { "Warning", "null" });
		assertTrue(Settings(m_Page.m_Page, 640, 3).m_NoADPCM);
		assertTrue(m_Page.Printed().contains("page: DisplayAlert[No ADPCM sound support. All game sounds will be disabled.]"));
	}

	@Test
	void withoutAdpcmNoSoundIsLoaded() throws Exception
	{
		m_Page = new GamePage("Warning=true\n", new WT(640, 480, 3));
		// Lets the game run until sequence slot 6 is active, with no sound loaded on the way.
		m_Page.Do("wait 3000");
		assertTrue(Resource.m_SequenceManager.IsActive(6));
		assertFalse(m_Page.m_Engine.shown().stream().anyMatch(l -> l.startsWith("sound")));
		assertEquals(-1, Resource.m_SoundManager.Cache("Audio/Bubbles.wwv", 7000));
	}

	@Test
	void storedSettingsReplaceTheDefaults() throws Exception
	{
		m_Page = new GamePage("Key0=70\nKey9=80\nAudio=Off\nBackground=yes\nJoystick=On\n");
		Settings settings = Resource.m_Settings;
		// Key0 to Key9 fill the two rows of five row by row, so Key9 replaces the last key of the
		// second row.
		assertArrayEquals(new int[][] { { 70, 68, 67, 86, 66 }, { 37, 39, 74, 75, 80 } }, settings.m_Control);
		assertFalse(settings.m_AudioOn);
		// Background=yes still reads as off, so "yes" is not taken as an on value.
		assertFalse(settings.m_BackgroundOn);
		assertTrue(settings.m_JoystickOn);
		assertFalse(Resource.m_SoundManager.GetEnable());
		assertEquals(GamePage.BUY_PAGE + settings.m_Guid, settings.m_BuyPage);
		assertTrue(settings.m_DemoVersion);
	}

	@Test
	void withoutTheBuyPageParameterTheBuyPageIsEmpty() throws Exception
	{
		// Close in @AfterEach calls m_Page.Close, so a page is opened here even though the test
		// builds its own HostPage.
		m_Page = new GamePage("");
		// No cookie file and no buypage parameter: getParameter returns null, which Settings turns
		// into an empty buy page.
		HostPage noParameter = new HostPage(null, null, new WT(640, 480));
		assertEquals("", Settings(noParameter, 640).m_BuyPage);
	}
}
