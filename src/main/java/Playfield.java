/*
 * Runs a two-board match. Both boards are built on one shared PieceCache and placed left and right
 * of centre, and each receives every render, keyboard, drop-row and start call in turn, while
 * joystick input goes to one board chosen by player number. After rendering, each board's positive
 * last combo is added as lines to every other board. Ready resets the boards and advances the
 * level, SetGameOver flags the boards and updates the win console, and GameHasEnded reports when
 * at most one board is still unfinished.
 */
import wildtangent.webdriver.WTGroup;

//------------------------------------------------------------------------------------------------
public class Playfield extends GameObject implements GameConstants
{
	/**
	 * The constructor and HideElements address boards 0 and 1 directly, so the rest of the class
	 * assumes exactly two.
	 */
	public int m_BoardCount = 2;
	public Board[] m_Board = null;
	
	private Console1 m_Console1 = null;
	private Console2 m_Console2 = null;
	
	private int m_Level = 0;
	
	public void Render(int elapsed)
	{
		super.Update(elapsed);
		
		if ( m_Console1 != null )
		{
			m_Console1.Render(elapsed);
		}
		
		if ( m_Console2 != null )
		{
			m_Console2.Render(elapsed);
		}		
		
		for ( int i = 0; i < m_Board.length; i++ )
		{
			m_Board[i].Render(elapsed);
		}
		
		//
		// Each board's last combo is sent as extra lines to the other boards.
		//
		for ( int i = 0; i < m_Board.length; i++ )
		{
			// Combos are read only after every board has rendered this frame; for example, a combo
			// of 3 on board 0 calls AddLines(3) on board 1.
			int LastCombo = m_Board[i].GetLastCombo();
			
			if ( LastCombo > 0 )
			{
				for ( int x = 0; x < m_Board.length; x++ )
				{
					if ( x != i )
					{
						m_Board[x].AddLines(LastCombo);
					}
				}				
			}
		}
	}
	
	public void HideElements()
	{
		// Moves the boards sideways to x -100 and 100 and the consoles to y -100, passing the same
		// third argument, 800, to each.
		m_Board[0].SetXY(-100, 0, 800);
		m_Board[1].SetXY(100, 0, 800);
		
		if ( m_Console1 != null )
		{
			m_Console1.SetXY(0.f, -100, 800);
		}
		
        if ( m_Console2 != null )
        {
            m_Console2.SetXY(0.f, -100, 800);
        }
	}
	
	public void Ready()
	{
		for ( int i = 0; i < m_Board.length; i++ )
		{
			m_Board[i].Reset();
		}
		
		// The level starts at 0, so the first Ready shows level 1.
		m_Level++;
		
		if ( m_Console2 != null )
		{
		    m_Console2.SetLevel(m_Level);
		}
	}
	
	public Playfield(WTGroup g, int GameType, PieceCache Bin)
	{
		super(g);
		
		m_Board = new Board[m_BoardCount];
		
		// Both boards read from the same Bin.
		m_Board[0] = new Board(m_OurGroup, Bin);
		m_Board[0].SetXYZ(-32, 0, 0);
		
		m_Board[1] = new Board(m_OurGroup, Bin);
		m_Board[1].SetXYZ(32, 0, 0);

		// Two-player and network games get the wins console, a one-player game the level console,
		// and any other type none; every use of the consoles checks for null.
		if ( GameType == GAME_TYPE_TWOPLAYER || GameType == GAME_TYPE_NETWORK )
		{
			m_Console1 = new Console1(m_OurGroup);
		}
		else if ( GameType == GAME_TYPE_ONEPLAYER )
		{
		    m_Console2 = new Console2(m_OurGroup);
		}
	}
	
	public void Destructor()
	{
		if ( m_Console1 != null )
		{
			m_Console1.Destructor();
			m_Console1 = null;
		}
		
		if ( m_Console2 != null )
		{			
			m_Console2.Destructor();
			m_Console2 = null;
		}
		
		if ( m_Board != null )
		{
			for ( int i = 0; i < m_Board.length; i++ )
			{
				if ( m_Board[i] != null )
				{
					m_Board[i].Destructor();
					m_Board[i] = null;
				}
			}
			
			m_Board = null;
		}
		
		super.Destructor();
	}
	
	public void Keyboard(int key, boolean Press)
	{
		if ( m_Board != null )
		{
			for ( int i = 0; i < m_Board.length; i++ )
			{
				if ( m_Board[i] != null )
				{
					m_Board[i].Keyboard(key, Press);
				}
			}
		}
	}
	
	//
	// Set all boards as game over; unfinished boards are flagged true.
	//
	public void SetGameOver()
	{
		for ( int i = 0; i < m_Board.length; i++ )
		{
		    if ( m_Board[i].IsComplete() )
		    {
	            m_Board[i].SetGameOver(false);
		    }
		    else
		    {
		        m_Board[i].SetGameOver(true);
		    }
		}
		
		if ( m_Console1 != null )
		{
            m_Console1.SetWins(m_Board[0].GetWinCount(), m_Board[1].GetWinCount());
		}
	}
	
	public void DropRow()
	{
		for ( int i = 0; i < m_Board.length; i++ )
		{
			m_Board[i].DropRow();
		}
	}
	
	public void Joystick(int PlayerNum, int x, int y, boolean[] trigger)
	{
		if ( m_Board == null )
		{
			return;
		}
		
		// Player numbers outside 0 to length - 1 are ignored.
		if ( PlayerNum < 0 || PlayerNum >= m_Board.length )
		{
			return;
		}
		
		m_Board[PlayerNum].Joystick(x, y, trigger);
	}
	
    public boolean GameHasEnded()
    {
        int Alive = 0;
        
        for ( int i = 0; i < m_Board.length; i++ )
        {
            if ( m_Board[i].IsComplete() == false )
            {
                Alive++;
            }
        }
        
        // With two boards, one complete board leaves Alive at 1 and ends the game; two complete
        // boards give 0, which also ends it.
        if ( Alive <= 1 )
        {
            return true;
        }
        
        return false;
    }

    public void Start() 
    {
        for ( int i = 0; i < m_Board.length; i++ )
        {
            m_Board[i].Start();
        }
    }
}
//------------------------------------------------------------------------------------------------
