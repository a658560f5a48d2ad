import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wildtangent.webdriver.WTGroup;

/**
 * The rules of a board: matches, the computer's moves, the piece cache, grabbing, releasing, chains
 * and losing.
 */
class BoardRulesTest
{
	private static final String COLOURS = "gbry";

	private GamePage m_Page;
	private WTGroup m_Group;

	@BeforeEach
	void Open() throws Exception
	{
		m_Page = new GamePage("Background=Off\n");
		m_Group = Resource.m_Wt.createGroup();
		Resource.m_Stage.addObject(m_Group);
	}

	@AfterEach
	void Close()
	{
		m_Page.Close();
	}

	// Rows from the top; g b r y are the colours, upper case is touched by the player, '.' is empty.
	private Piece[][] Grid(String... rows)
	{
		Piece[][] grid = new Piece[rows.length][rows[0].length()];
		for (int row = 0; row < rows.length; row++)
			for (int col = 0; col < rows[row].length(); col++)
			{
				char c = rows[row].charAt(col);
				if (c == '.')
					continue;
				grid[row][col] = new Piece(m_Group, COLOURS.indexOf(Character.toLowerCase(c)), false);
				grid[row][col].SetPlayerInfluenced(Character.isUpperCase(c));
			}
		return grid;
	}

	// The marks GetAll leaves, in the same layout ('x' marked).
	private static String[] Marks(Piece[][] grid)
	{
		boolean[][] marks = new boolean[grid.length][grid[0].length];
		Match.GetAll(grid, marks);
		String[] rows = new String[grid.length];
		for (int row = 0; row < grid.length; row++)
		{
			rows[row] = "";
			for (int col = 0; col < grid[row].length; col++)
				rows[row] += marks[row][col] ? "x" : ".";
		}
		return rows;
	}

	@Test
	void matchNeedsATouchedRunOfThreeInAColumn()
	{
		assertArrayEquals(new String[] { "x..", "x..", "x..", "..." }, Marks(Grid("gyg", "gby", "Gyb", "bgy")));
		assertArrayEquals(new String[] { "...", "...", "...", "..." }, Marks(Grid("gyg", "gby", "gyb", "bgy")));
		assertArrayEquals(new String[] { "...", "...", "...", "..." }, Marks(Grid("gyg", "Gby", "byb", "bgy")));
		// A run that ends at the column's last piece counts too.
		assertArrayEquals(new String[] { "...", "x..", "x..", "x..", "..." }, Marks(Grid("bry", "rgb", "ryg", "Ryb", "...")));
		assertArrayEquals(new String[] { "...", "x..", "x..", "x.." }, Marks(Grid("bry", "rgb", "ryg", "Ryb")));
	}

	@Test
	void matchMarksTheWholeConnectedGroupAndStopsAtAGap()
	{
		assertArrayEquals(new String[] { "x..", "xx.", "xxx", "..." }, Marks(Grid("gyb", "ggy", "Ggg", "byy")));
		// Pieces below the first gap of a column are not looked at.
		assertArrayEquals(new String[] { "...", "...", "...", "...", "..." }, Marks(Grid("byb", ".yy", "Gby", "Gyb", "Gby")));
	}

	@Test
	void computerMovesToAMatchingColumnToReleaseAndToTheDeepestToGrab()
	{
		Piece[] holding = new Piece[20];
		holding[0] = new Piece(m_Group, 0, false);
		Piece[][] grid = Grid("bgrybg", "ry.r.y", "g..g..", "......");
		// Bottom pieces: columns 0 and 3 are green; from column 2 the nearer is 3.
		assertEquals(1, new Ai(6).GetMove(2, grid, holding));
		assertEquals(3, new Ai(6).GetMove(3, grid, holding));
		// From column 5 both lie 2 and 5 away: it goes left; equal distances keep the left one.
		assertEquals(0, new Ai(6).GetMove(5, grid, holding));
		assertEquals(0, new Ai(6).GetMove(1, Grid("bbg...", "g.....", "......"), holding));

		Piece[] empty = new Piece[20];
		Piece[][] deep = Grid("bgrybg", "ry.ry.", "g..b..", "...g..", "......");
		assertEquals(1, new Ai(6).GetMove(0, deep, empty));
		assertEquals(2, new Ai(6).GetMove(3, deep, empty));
		// No column three deep: it drops a row, and keeps doing so rather than moving.
		Ai shallow = new Ai(6);
		assertEquals(4, shallow.GetMove(0, Grid("bgrybg", "ry.ry.", "......"), empty));
		assertEquals(4, shallow.GetMove(0, Grid("bgrybg", "ry.ry.", "......"), empty));
	}

	@Test
	void pieceCacheHoldsFourPiecesABytePerRowInOrder()
	{
		PieceCache cache = new PieceCache(3, 2);
		byte[] pieces = { (byte) 0xE4, (byte) 0x1B };
		cache.Assign(pieces);
		int[] types = new int[6];
		for (int i = 0; i < 6; i++)
			types[i] = cache.GetType(i / 2, i % 2);
		assertArrayEquals(new int[] { 0, 1, 2, 3, 3, 2 }, types);

		// An array of another length is ignored.
		cache.Assign(new byte[] { 0, 0, 0 });
		assertEquals(3, cache.GetType(1, 1));

		// Randomize starts from a clear cache.
		cache.Assign(new byte[] { (byte) 0xFF, (byte) 0xFF });
		boolean below3 = false;
		for (int round = 0; round < 20 && !below3; round++)
		{
			cache.Randomize();
			for (int i = 0; i < 6; i++)
				below3 |= cache.GetType(i / 2, i % 2) < 3;
		}
		assertTrue(below3);
	}

	// A human board at (0, 0, -50), filled by the given drops (each a row of colours, first drop first).
	private Board Board(String... drops)
	{
		PieceCache cache = new PieceCache(drops.length, 6);
		byte[] bytes = new byte[drops.length * 6 / 4 + 1];
		for (int i = 0; i < drops.length * 6; i++)
			bytes[i / 4] |= COLOURS.indexOf(drops[i / 6].charAt(i % 6)) << ((i % 4) * 2);
		cache.Assign(bytes);
		Board board = new Board(m_Group, cache);
		board.SetXYZ(0.0f, 0.0f, -50.0f);
		board.SetControls(65, 68, 67, 86, 66);
		board.SetType(0);
		board.Start();
		for (int i = 0; i < drops.length; i++)
			board.DropRow();
		Run(board, 300);
		return board;
	}

	private void Run(Board board, int ms)
	{
		for (int t = 0; t < ms; t += 20)
		{
			m_Page.m_Engine.advance(20);
			board.Render(20);
		}
	}

	private void Keys(Board board, int... keys)
	{
		for (int key : keys)
			board.Keyboard(key, true);
		Run(board, 300);
	}

	// Each column from the top, then the held pieces, as colours; '.' is a gap.
	private String[] Seen()
	{
		char[][] cells = new char[7][31];
		for (String line : m_Page.Shown("Piece"))
		{
			float[] at = GamePage.At(line);
			if (at[2] < -60 || at[2] > -40)
				continue;
			int col = (at[1] < -30) ? 6 : Math.round((at[0] + 16.5f) / 6.6f);
			int row = (at[1] < -30) ? new String(cells[6]).indexOf(0) : Math.round((33 - at[1]) / 6.6f);
			cells[col][row] = line.substring(line.lastIndexOf('/') + 1).charAt(0);
		}
		String[] seen = new String[7];
		for (int col = 0; col < 7; col++)
			seen[col] = new String(cells[col]).replaceAll("\\x00+$", "").replace('\0', '.');
		return seen;
	}

	@Test
	void grabTakesTheSameColouredBottomRunAndReleaseAddsItUnderAnother()
	{
		Board board = Board("bgyrrr", "gbyrrr", "bbrrrr");
		assertArrayEquals(new String[] { "bgb", "bbg", "ryy", "rrr", "rrr", "rrr", "" }, Seen());
		Keys(board, 67);
		assertArrayEquals(new String[] { "bg", "bbg", "ryy", "rrr", "rrr", "rrr", "b" }, Seen());
		// Another colour is not grabbed with it.
		Keys(board, 68, 68, 67);
		assertArrayEquals(new String[] { "bg", "bbg", "ryy", "rrr", "rrr", "rrr", "b" }, Seen());
		Keys(board, 65, 86);
		assertArrayEquals(new String[] { "bg", "bbgb", "ryy", "rrr", "rrr", "rrr", "" }, Seen());
		// The untouched reds never burst.
		Run(board, 2000);
		assertEquals("rrr", Seen()[3]);
		assertEquals(0, board.GetLastCombo());
		board.Destructor();
	}

	@Test
	void aTouchedRunBurstsAndAChainCountsAsOneComboLine()
	{
		// Columns from the top: y r g g | b b g b | r y b g | r y r y | y r y r | r r r y
		Board board = Board("gbgyry", "ggbryr", "rbyyrr", "ybrryr");
		assertArrayEquals(new String[] { "yrgg", "bbgb", "rybg", "ryry", "yryr", "rrry", "" }, Seen());
		Keys(board, 68, 68, 67, 65, 65, 86);
		// The greens burst with the green beside them, and the blues that close the gap burst next.
		boolean chain = false;
		int combo = 0;
		for (int t = 0; t < 4000; t += 100)
		{
			Run(board, 100);
			chain |= m_Page.Shows("1X");
			combo += board.GetLastCombo();
		}
		assertArrayEquals(new String[] { "yr", "", "ry", "ryry", "yryr", "rrry", "" }, Seen());
		assertTrue(chain);
		assertEquals(1, combo);
		board.Destructor();
	}

	@Test
	void aPieceInRowTenEndsTheBoard()
	{
		Board board = Board("gbgbgb", "bgbgbg", "gbgbgb", "bgbgbg", "gbgbgb", "bgbgbg", "gbgbgb", "bgbgbg", "gbgbgb", "bgbgbg");
		assertFalse(board.IsComplete());
		board.DropRow();
		Run(board, 300);
		assertTrue(board.IsComplete());
		// Nothing drops on a finished board.
		assertFalse(board.DropRow());
		board.Destructor();
	}
}
