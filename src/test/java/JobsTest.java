/*
 * Each test builds a GamePage from cookie text, which opens the host page on a 640x480 engine and
 * captures what is printed. The test then drives the game with wait, click, key and joy commands.
 * It checks the shown objects, the printed log, the saved cookies and the shared Resource state,
 * such as which sequence slots IsActive reports. Tests that need a changed engine or host page
 * build the GamePage themselves with an anonymous subclass and store it in m_Page. The AfterEach
 * hook closes whatever m_Page holds, which also puts System.out back. Private fields such as a
 * running sequence's playfield are reached by reflection through GamePage.Field.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import wildtangent.webdriver.WT;

/**
 * One test for each job of the game, played through the example page and the engine stand-in.
 */
class JobsTest
{
	/**
	 * Holds the page that AfterEach must close; null means there is nothing to close.
	 */
	private GamePage m_Page = null;

	/**
	 * Storing the page before returning lets AfterEach close it even when a later assertion fails.
	 */
	private GamePage Open(String cookies) throws IOException
	{
		m_Page = new GamePage(cookies);
		return m_Page;
	}

	@AfterEach
	void Close()
	{
		// endReleasesEverything closes its page itself and clears the field, so the null check
		// keeps it from being closed twice.
		if (m_Page != null)
			m_Page.Close();
	}

	/**
	 * Columns come from each piece's x position, so held pieces (row -1) count in the column their
	 * cart is over.
	 */
	private static long Count(List<int[]> pieces, int column)
	{
		return pieces.stream().filter(p -> p[0] == column).count();
	}

	@Test
	void integrityCheckFindsTheEngine()
	{
		assertTrue(new Check().CheckIntegrity());
	}

	@Test
	void startShowsTheTitleScreenOfTheDemo() throws Exception
	{
		GamePage page = Open("");
		String printed = page.Printed();
		assertTrue(printed.contains("Launch resolution: 640x480"));
		Settings settings = Resource.m_Settings;
		// The page is told to save stats with the settings' guid, name and version as soon as the
		// game starts.
		assertTrue(printed.contains("page: SaveStats[" + settings.m_Guid + ", " + settings.m_AppName + ", " + settings.m_Version + ", ]"));
		assertFalse(printed.contains("DisplayAlert"));
		// With an empty cookie file the start writes Warning=true.
		assertEquals("true", page.Cookie("Warning"));
		assertTrue(Resource.m_Settings.m_DemoVersion);

		page.Do("wait 50");
		assertTrue(page.Shows("Load"));
		page.Do("wait 3000");
		assertFalse(page.Shows("Load"));
		for (String name : new String[] { "Title", "1 player game", "2 player game", "Options", "Help", "Quit Game" })
			assertTrue(page.Shows(name), name);
		assertTrue(page.Shown("Options").get(0).contains("opacity 200"));
		// Slot 6 follows the Background option; the options test sees it stop when the option is
		// switched off.
		assertTrue(Resource.m_SequenceManager.IsActive(6));
		assertTrue(page.m_Engine.shown().contains("sound Audio/Bubbles.wwv looping"));
	}

	@Test
	void startWithoutScriptingRunsOnTheDefaults() throws Exception
	{
		// The host page hands out no applet context, so nothing can be run in the page.
		m_Page = new GamePage("Audio=Off\n", new WT(640, 480, 7))
		{
			HostPage Page(File cookies, WT engine) throws IOException
			{
				return new HostPage(cookies, BUY_PAGE, engine)
				{
					public AppletContext getAppletContext()
					{
						return null;
					}
				};
			}
		};
		// Without a context the Audio=Off cookie is not applied: audio stays on, and no "page:"
		// line is ever printed.
		assertTrue(Resource.m_Settings.m_AudioOn);
		m_Page.Do("wait 3000", "click 1 player game", "wait 3000", "click Help");
		assertEquals(2, m_Page.Shown("Player").size());
		assertFalse(m_Page.Printed().contains("page:"));
	}

	@Test
	void onePlayerGameDropsRowsAndTakesTheKeys() throws Exception
	{
		GamePage page = Open("Background=Off\n");
		page.Do("wait 3000", "click 1 player game", "wait 300");
		assertTrue(page.Printed().contains("page: start_product[]"));
		assertTrue(page.Shows("Ready"));

		page.Do("wait 2000");
		assertTrue(page.Shows("Go"));
		assertFalse(Resource.m_SequenceManager.IsActive(3));
		// Pieces(-32) reads only the human board, centred at x -32. Six pieces are one dropped
		// row, and twelve pieces 3.5 s later are two rows.
		assertEquals(6, page.Pieces(-32).size());
		page.Do("wait 3500");
		List<int[]> before = page.Pieces(-32);
		assertEquals(12, before.size());

		// C grabs the bottom of column 0, D moves right, V releases under column 1.
		page.Do("key 67", "wait 300");
		List<int[]> grabbing = page.Pieces(-32);
		// Row -1 marks pieces carried by the cart, so this counts what C grabbed.
		long held = grabbing.stream().filter(p -> p[1] == -1).count();
		assertTrue(held > 0);
		// The held pieces ride above the cart in column 0; the rest of the column stays.
		assertEquals(Count(before, 0), Count(grabbing, 0));
		page.Do("key 68", "key 86", "wait 300");
		List<int[]> after = page.Pieces(-32);
		assertTrue(after.stream().noneMatch(p -> p[1] == -1));
		assertEquals(Count(before, 1) + held, Count(after, 1));
		// The cart starts at -48.5, and one column step of 6.6 to the right brings it to -41.9.
		assertEquals(-41.9f, GamePage.At(page.Shown("Player").get(0))[0], 0.1f);

		// The computer moves its own cart.
		Set<String> computer = new HashSet<>();
		// The second Player line is the computer's cart. Twenty samples 250 ms apart cover 5 s,
		// and more than one distinct line shows that it moved.
		for (int i = 0; i < 20; i++)
			computer.add(page.Do("wait 250").Shown("Player").get(1));
		assertTrue(computer.size() > 1);
	}

	@Test
	void inputWhileTheGameOpensIsDroppedAndKeysWorkAfter() throws Exception
	{
		GamePage page = Open("Joystick=On\nBackground=Off\n");
		// The key and joystick input sent before the game opens is dropped: the cart is still at
		// -48.5, so one D press later lands on -41.9.
		page.Do("wait 3000", "click 1 player game", "key 65", "joy 0 -50 0 2", "wait 4000");
		assertEquals(2, page.Shown("Player").size());
		page.Do("key 68", "wait 300");
		assertEquals(-41.9f, GamePage.At(page.Shown("Player").get(0))[0], 0.1f);
	}

	@Test
	void roundsEndInAWinOrAGameOver() throws Exception
	{
		GamePage page = Open("Background=Off\n");
		page.Do("wait 3000", "click 1 player game", "wait 3000");
		// Slot 1 holds the running game, and its private m_Playfield gives access to both boards.
		Playfield playfield = GamePage.Field(GamePage.Running(1), "m_Playfield", Playfield.class);

		// The computer's board fills: the human wins, and a faster round starts at level 2.
		playfield.m_Board[1].AddLines(12);
		page.Do("wait 3500");
		assertEquals(-32.0f, GamePage.At(page.Shown("Win").get(0))[0]);
		assertEquals(32.0f, GamePage.At(page.Shown("Lose").get(0))[0]);
		page.Do("wait 2000");
		assertTrue(page.Shows("Ready"));
		assertEquals(2, GamePage.Field(playfield, "m_Level", Integer.class));
		// At level 2 the computer's thought delay is 250 - 11 - 11 = 228.
		assertEquals(250 - 11 - 11, GamePage.Field(playfield.m_Board[1], "m_AiThoughtDelay", Integer.class));

		// The human's board fills: game over.
		page.Do("wait 3000");
		playfield.m_Board[0].AddLines(12);
		page.Do("wait 6000");
		// On game over the Controls overlay shows the game over image instead of the controls.
		assertTrue(page.Shown("Controls").get(0).endsWith("image Art/Messages/gameover_00.wpg"));
		assertEquals(-32.0f, GamePage.At(page.Shown("Lose").get(0))[0]);

		// A new game message restarts the loop on a new playfield, the old one gone.
		Resource.m_SequenceManager.SendMessageAll(8);
		page.Do("wait 3000");
		assertEquals(2, page.Shown("Player").size());
	}

	@Test
	void pauseFreezesTheBoardsAndQuitReturnsToTheTitle() throws Exception
	{
		GamePage page = Open("Background=Off\n");
		page.Do("wait 3000", "click 1 player game", "wait 3000", "click Pause", "wait 100");
		// Six pieces make a row, so this is the human board's row count while paused.
		int rows = page.Pieces(-32).size() / 6;
		List<String> paused = page.Shown("Piece");
		paused.addAll(page.Shown("Player"));
		page.Do("wait 4000");
		List<String> later = page.Shown("Piece");
		later.addAll(page.Shown("Player"));
		// Every piece and cart line, positions included, is the same 4 s later, so nothing moved
		// while paused.
		assertEquals(paused, later);

		page.Do("click Pause", "wait 4000");
		// Once unpaused, rows drop again and the count grows.
		assertTrue(page.Pieces(-32).size() / 6 > rows);

		page.Do("click Quit", "wait 2000");
		assertFalse(Resource.m_SequenceManager.IsActive(1));
		assertTrue(page.Shows("1 player game"));
		assertFalse(page.Shows("Player"));

		// A game closed before its playfield is built.
		page.Do("click 1 player game");
		// Shutting slot 1 down right after the click, before its playfield exists, must leave it
		// inactive after the 2 s in which the game would have opened.
		Resource.m_SequenceManager.Shutdown(1);
		page.Do("wait 2000");
		assertFalse(Resource.m_SequenceManager.IsActive(1));
	}

	@Test
	void twoPlayerButtonShowsTheDemoNotice() throws Exception
	{
		GamePage page = Open("");
		page.Do("wait 3000", "click 2 player game", "wait 800");
		// In the demo the 2 player button shows a notice for about 3 s and never starts a game in
		// slot 1.
		assertTrue(page.Shows("Demo Version"));
		page.Do("wait 3000");
		assertFalse(page.Shows("Demo Version"));
		assertFalse(Resource.m_SequenceManager.IsActive(1));
		assertTrue(page.Shows("1 player game"));
	}

	@Test
	void optionsSwitchAudioBackgroundFullscreenAndJoystick() throws Exception
	{
		GamePage page = Open("");
		page.Do("wait 3000", "click Options", "wait 1500");
		for (String name : new String[] { "Ok", "Fullscreen", "Joystick", "Audio", "Background", "Configure Controls", "Credits" })
			assertTrue(page.Shows(name), name);

		page.Do("click Audio", "wait 100");
		// Each Audio click writes the cookie at once and starts or stops the looping bubbles
		// sound.
		assertEquals("Off", page.Cookie("Audio"));
		assertFalse(page.m_Engine.shown().contains("sound Audio/Bubbles.wwv looping"));
		page.Do("click Audio", "wait 100");
		assertEquals("On", page.Cookie("Audio"));
		assertTrue(page.m_Engine.shown().contains("sound Audio/Bubbles.wwv looping"));

		page.Do("click Background", "wait 3000");
		assertEquals("Off", page.Cookie("Background"));
		assertFalse(Resource.m_SequenceManager.IsActive(6));
		page.Do("click Background", "wait 100");
		assertEquals("On", page.Cookie("Background"));
		assertTrue(Resource.m_SequenceManager.IsActive(6));
		// Two clicks with no wait between them end on On, and slot 6 is still running 3 s later.
		page.Do("click Background", "click Background", "wait 3000");
		assertTrue(Resource.m_SequenceManager.IsActive(6));

		page.Do("click Fullscreen", "wait 300");
		// The engine log shows the mode switch, and the button image ends in on_00 or off_00 to
		// match.
		assertTrue(page.Printed().contains("[engine] fullscreen 640x480"));
		assertTrue(page.Shown("Fullscreen").get(0).endsWith("on_00.wpg"));
		page.Do("click Fullscreen", "wait 300");
		assertTrue(page.Printed().contains("[engine] windowed"));
		assertTrue(page.Shown("Fullscreen").get(0).endsWith("off_00.wpg"));

		page.Do("click Joystick", "wait 800");
		assertTrue(page.Shown("Joystick").get(0).endsWith("off_00.wpg"));
		assertTrue(page.Shows("Demo Version"));
		// In the demo the Joystick click only shows the notice: the image stays off and no
		// Joystick cookie is written.
		assertNull(page.Cookie("Joystick"));

		page.Do("click Ok", "wait 1500");
		// Ok ends the options sequence in slot 4 and returns to the title.
		assertFalse(Resource.m_SequenceManager.IsActive(4));
		assertTrue(page.Shows("1 player game"));
	}

	@Test
	void refusedFullscreenIsLoggedAndStaysOff() throws Exception
	{
		m_Page = new GamePage("", new WT(640, 480)
		{
			// An engine that refuses every resolution change.
			public boolean setResolution(int width, int height)
			{
				return false;
			}
		});
		m_Page.Do("wait 3000", "click Options", "wait 1500", "click Fullscreen", "wait 300");
		// The failure is printed with the resolution, and the Fullscreen image stays off.
		assertTrue(m_Page.Printed().contains("Options==> 640x480 fullscreen failed."));
		assertTrue(m_Page.Shown("Fullscreen").get(0).endsWith("off_00.wpg"));
	}

	@Test
	void configureControlsBindsAFreeKey() throws Exception
	{
		GamePage page = Open("Background=Off\n");
		page.Do("wait 3000", "click Options", "wait 1500", "click Configure Controls", "wait 1500");
		// One button for each of the ten bindings, ButtonChange0 to ButtonChange9, each printed
		// without error.
		for (int i = 0; i < 10; i++)
			assertTrue(page.Shows("ButtonChange" + i));
		assertFalse(page.Printed().contains("unable to print"));

		// D is player 1's right already: refused, the button keeps waiting for G.
		page.Do("click ButtonChange1", "key 68");
		// A key already bound elsewhere is refused and nothing is saved.
		assertNull(page.Cookie("Key1"));
		page.Do("key 71");
		// Saving one binding writes all of them: Key0 and Key9 now hold their defaults, 65 and 76.
		assertEquals("71", page.Cookie("Key1"));
		assertEquals("65", page.Cookie("Key0"));
		assertEquals("76", page.Cookie("Key9"));

		// Clicking the waiting button again cancels.
		page.Do("click ButtonChange2", "click ButtonChange2", "key 72");
		// The second click cancels the wait, so H is ignored and Key2 keeps its default of 67.
		assertEquals("67", page.Cookie("Key2"));

		// The first Ok goes back to Options and the second to the title.
		page.Do("click Ok", "wait 1500");
		assertTrue(page.Shows("Configure Controls"));
		page.Do("click Ok", "wait 1500", "click 1 player game", "wait 3000", "key 68", "wait 200");
		// With player 1's right now on G, D leaves the cart at -48.5, and G moves it one 6.6 step
		// to -41.9.
		assertEquals(-48.5f, GamePage.At(page.Shown("Player").get(0))[0], 0.1f);
		page.Do("key 71", "wait 200");
		assertEquals(-41.9f, GamePage.At(page.Shown("Player").get(0))[0], 0.1f);
	}

	@Test
	void creditsShowAndReturnToOptions() throws Exception
	{
		GamePage page = Open("");
		page.Do("wait 3000", "click Options", "wait 1500", "click Credits", "wait 1500");
		assertTrue(page.Shown("Credits").get(0).endsWith("image Art/Misc/Credits_00.wpg"));
		assertFalse(page.Shows("Configure Controls"));
		page.Do("click Ok", "wait 1500");
		assertTrue(page.Shows("Configure Controls"));
		// Ok leaves slot 7 inactive and shows Options again.
		assertFalse(Resource.m_SequenceManager.IsActive(7));
	}

	@Test
	void helpLeavesFullscreenAndOpensTheHelpPage() throws Exception
	{
		GamePage page = Open("");
		page.Do("wait 3000", "click Options", "wait 1500", "click Fullscreen", "click Ok", "wait 1500", "click Help");
		String printed = page.Printed();
		// Help goes back to windowed mode before it opens the help page through the page's eval,
		// so "windowed" is printed after "fullscreen".
		assertTrue(printed.indexOf("[engine] windowed") > printed.indexOf("[engine] fullscreen"));
		assertTrue(printed.contains("page: eval window.open( 'Web/help.htm' )"));
		assertTrue(page.Shows("Title"));
		assertTrue(getClass().getClassLoader().getResource("Web/help.htm") != null);
	}

	@Test
	void demoEndsAfterTwoMinutesOfPlay() throws Exception
	{
		GamePage page = Open("Background=Off\n");
		// After 3 s at the title and 115.5 s of play, the Time Left overlay is shown at scale 1.10
		// near the end of the countdown.
		page.Do("wait 3000", "click 1 player game", "wait 115500");
		assertTrue(page.Shown("Time Left").get(0).contains("scale 1.10"));
		page.Do("wait 6500");
		// About 6.5 s later the game in slot 1 and slot 3 have both ended, and the end-of-demo
		// screen is shown.
		assertFalse(Resource.m_SequenceManager.IsActive(1));
		assertFalse(Resource.m_SequenceManager.IsActive(3));
		for (String name : new String[] { "Buy", "Quit Demo", "Try Demo Again", "Credits" })
			assertTrue(page.Shows(name), name);
		assertFalse(page.Printed().contains("unable to print"));

		page.Do("click Buy");
		// Buy opens the buy page with the game's guid appended to BUY_PAGE.
		assertTrue(page.Printed().contains("page: eval window.open('" + GamePage.BUY_PAGE + "D1DB4C17-5B82-46BA-B0EB-9197DD8DD473' )"));

		// Try again: the title comes back and the countdown waits for the next game.
		page.Do("click Try Demo Again", "wait 125000");
		assertTrue(page.Shows("1 player game"));
		assertFalse(page.Shows("Try Demo Again"));

		// Quit Game ends the demo at once; Quit Demo has the page close the game.
		page.Do("click Quit Game", "wait 1500");
		assertTrue(page.Shows("Quit Demo"));
		// These commands are fed straight to the page's Run loop. After Quit Demo the page is
		// asked to quit the download version, and the sequence manager is gone.
		m_Page.m_Page.Run(new BufferedReader(new StringReader("click Quit Demo\nclick Try Demo Again\n")));
		assertTrue(page.Printed().contains("page: QuitDownloadVersion[]"));
		assertNull(Resource.m_SequenceManager);
	}

	@Test
	void joystickDrivesTheBoardWhenSwitchedOn() throws Exception
	{
		GamePage page = Open("Joystick=On\nBackground=Off\n");
		page.Do("wait 3000", "click 1 player game", "wait 3000");
		page.Do("joy 0 50 0 0", "joy 0 50 0 0", "joy 0 0 0 0", "joy 0 50 0 0", "joy 0 0 0 1", "joy 0 0 0 0", "wait 300");
		// -35.3 is two 6.6 steps from -48.5. The first two identical readings give one move, and
		// the reading after the release gives the second; the last readings grab pieces, so some
		// are held.
		assertEquals(-35.3f, GamePage.At(page.Shown("Player").get(0))[0], 0.1f);
		assertTrue(page.Pieces(-32).stream().anyMatch(p -> p[1] == -1));
	}

	@Test
	void escapeFocusesTheWindowAndIsPassedOn() throws Exception
	{
		GamePage page = Open("");
		page.Do("wait 3000", "click Options", "wait 1500", "click Configure Controls", "wait 1500", "click ButtonChange0");
		// Splitting with limit -1 keeps the trailing piece, so the length is the number of focus
		// lines plus one.
		int focused = page.Printed().split("\\[engine\\] focus", -1).length;
		page.Do("key 27");
		assertTrue(page.Printed().split("\\[engine\\] focus", -1).length > focused);
		// Escape focuses the window and is still passed on: the waiting button binds it as Key0.
		assertEquals("27", page.Cookie("Key0"));
	}

	@Test
	void endReleasesEverything() throws Exception
	{
		GamePage page = Open("");
		page.Do("wait 3000", "click 1 player game", "wait 5000", "click Options");
		page.Close();
		// The page is closed here, so the field is cleared to keep AfterEach from closing it
		// again.
		m_Page = null;
		String printed = page.Printed();
		assertTrue(printed.contains("[engine] shut down"));
		assertFalse(printed.contains("Pool.class==>"));
		assertNull(Resource.m_SequenceManager);
		assertNull(Resource.m_Pool);
		assertNull(Resource.m_Wt);
		// Advancing the engine after shutdown must not throw.
		page.m_Engine.advance(1000);
	}
}
