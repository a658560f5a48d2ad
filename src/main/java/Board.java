import wildtangent.webdriver.WTGroup;

public class Board extends GameObject implements MessageConstants, GameConstants, BoardConstants {
	//Constants
	private final float m_PieceWidth = 6.6f;
	private final float m_PieceHeight = 6.6f;
	private final float m_PieceEdgeTop = 33f;
	private final float m_PieceEdgeLeft = -16.5f;
	private final int m_PieceHoldMax = 20; //max number of pieces you can hold
	private final int m_MaxComboCount = 5;
	//Pieces on board
	private int m_BoardRows = 11;
	private int m_BoardColumns = 6;
	private Piece m_BoardPiece[][] = null;
	private boolean m_BoardMatch[][] = null;
	private Piece m_BoardTempRow[] = null; //used for fall and close gaps
	//Held pieces
	private Piece m_HoldPiece[] = null;
	//Player movable objects
	private Player m_Player = null;
	//border
	private float m_BorderZ = 0.1f;
	//player position
	private float m_PlayerY = -41.25f;
	private float m_PlayerZ = -0.1f; //-.1 to sit on top of frame
	//controls
	private int m_KeyLeft = -1;
	private int m_KeyRight = -1;
	private int m_KeyGrab = -1;
	private int m_KeyRelease = -1;
	private int m_KeyDrop = -1;
	private int m_PlayerColumn = 0;
	private int m_SpeedPieceBoard = 200;
	private int m_SpeedPieceHold = 50;
	private int m_SpeedPlayer = 50;
	//background
	private AnimatedOverlay m_Background = null;
	//combo
	private int m_ComboCount = -1;
	private boolean m_ComboInProgress = false;
	private boolean m_ComboCompleted = false;
	private boolean m_ComboLastOneChecked = true;
	//additional lines
	private int m_AddLineCurrent = 0;
	private int m_AddLineTotal = 0;
	private int m_AddLineDelay = 0;
	//messages
	private Message m_Message = null;
	/**
	 * Keyboard and DropCol ignore the board until Start clears this.
	 */
	private boolean m_BoardComplete = true; //board does not process until started
	//sounds
	private int m_SoundGrabPiece = -1;
	private int m_SoundFreePiece = -1;
	private int m_SoundAddlines = -1;
	private int m_SoundDrop = -1;
	private int m_SoundRemovePiece[] = null;
	//Computer player
	private Ai m_Ai = null;
	private int m_AiThoughtDelay = 125;
	private int m_AIDelay = 0;
	//matches
	private boolean m_CheckForMatches = false;
	//Wins
	private int m_Wins = 0;
	private boolean m_Winner = false;
	
	//key binding to joystick conversion
	private boolean m_LastButton[] = null;
	private int m_LastXAxis = 0;
	
	//board type
	private int m_BoardType = -1;
	
	//Piece cache
	private PieceCache m_PieceCache = null;
	private int m_PieceCurrentRow[] = null;
	
	/******************************************************************************************
	* Destructor - Destruct the object
	******************************************************************************************/
	public void Destructor() {
		//sounds
		if (m_SoundGrabPiece != -1)
			Resource.m_SoundManager.Remove(m_SoundGrabPiece);
		if (m_SoundFreePiece != -1)
			Resource.m_SoundManager.Remove(m_SoundFreePiece);
		if (m_SoundAddlines != -1)
			Resource.m_SoundManager.Remove(m_SoundAddlines);
		if (m_SoundDrop != -1)
			Resource.m_SoundManager.Remove(m_SoundDrop);
		if (m_SoundRemovePiece != null) {
			for (int f=0;f<m_SoundRemovePiece.length;f++) {
				if (m_SoundRemovePiece[f] != -1)
					Resource.m_SoundManager.Remove(m_SoundRemovePiece[f]);
			}
			m_SoundRemovePiece = null;
		}

		
		//objects
		if (m_Message != null) {
			m_Message.Destructor();
			m_Message = null;
		}
		if (m_Background != null) {
			m_Background.Destructor();
			m_Background = null;
		}
		if (m_Player != null) {
			m_Player.Destructor();
			m_Player = null;
		}
		//destroy hold pieces
		if (m_HoldPiece != null) {
			for (int f=0;f<m_HoldPiece.length;f++) {
				if (m_HoldPiece[f] != null) {
					m_HoldPiece[f].Destructor();
					m_HoldPiece[f] = null;
				}
			}
		}
		//destroy board pieces
		if (m_BoardPiece !=null) {
			for (int f=0;f<m_BoardPiece.length;f++) {
				for (int c=0;c<m_BoardPiece[f].length;c++) {
					if (m_BoardPiece[f][c] != null) {
						m_BoardPiece[f][c].Destructor();
						m_BoardPiece[f][c] = null;
					}
				}
			}
			m_BoardPiece = null;
		}
		m_PieceCache = null;
		m_PieceCurrentRow = null;
		
		//ai
		m_Ai = null;
		
		m_LastButton = null;
		
		//temp row
		if (m_BoardTempRow != null) {
			for (int f=0;f<m_BoardTempRow.length;f++) {
				m_BoardTempRow[f] = null;
			}
			m_BoardTempRow = null;
		}
		
		m_BoardMatch = null;
		
		//super destructor
		super.Destructor();
	}
	
	/******************************************************************************************
	* SetType - Set the board type
	******************************************************************************************/	
	public void SetType(int Type) {
		m_BoardType = Type;
	}
	
	public void Keyboard(int Key, boolean Down) {
		//if game complete do nothing
		if ( m_BoardComplete ) return; 
		//if type not human do nothing
		if ( m_BoardType != BOARD_TYPE_HUMAN ) return;
		
		//do event
		if ( Down == true ) {
			// These move codes are the same ones the computer and network paths switch on.
			int l_NetworkMove = -1;
			
			if ( Key == m_KeyLeft ) { //left key
				MovePlayer(true);
				l_NetworkMove = GAME_CONTROL_LEFT;
			} else if ( Key == m_KeyRight ) { //right key
				MovePlayer(false);
				l_NetworkMove = GAME_CONTROL_RIGHT;
			} else if ( Key == m_KeyGrab ) { //grab pieces
				AttemptToGrabPieces();
				l_NetworkMove = GAME_CONTROL_GRAB;
			} else if ( Key == m_KeyRelease ) { //release pieces
				AttemptToFreePieces();
				l_NetworkMove = GAME_CONTROL_RELEASE;
			} else if ( Key == m_KeyDrop ) { //drop row
				DropRow();
				l_NetworkMove = GAME_CONTROL_DROP;
			}
			
			if ( l_NetworkMove != -1 )
				SendMove(l_NetworkMove);
		}
	}
	
	public void SendMove(int Type) {}
	
	/******************************************************************************************
	* MovePlayer - Move player in a direction
	******************************************************************************************/	
	private void MovePlayer(boolean Left) {
		//increase column
		if ( Left ) m_PlayerColumn--;
		else m_PlayerColumn++;
		//check player position
		if ( m_PlayerColumn < 0 ) m_PlayerColumn = 0;
		else if ( m_PlayerColumn >= m_BoardColumns ) m_PlayerColumn = m_BoardColumns-1;
		
		//update player and held pieces
		UpdatePlayerAndHold();
	}
	
	/******************************************************************************************
	* Joystick - Joystick has move
	******************************************************************************************/
	public void Joystick(int X, int Y, boolean Buttons[]) {
		//left/right
		int MyTolerance = 20;
		// Left fires only when X crosses below -20, not every frame it stays there.
		if ( X < -MyTolerance && m_LastXAxis > -MyTolerance ) {
			m_LastXAxis = X;
			Keyboard(m_KeyLeft,true);
		}
		// Right fires the same way when X crosses above 20. Any X not above 20 updates the last
		// value, which re-arms both directions.
		if ( X > MyTolerance ) {
			if ( m_LastXAxis < MyTolerance ) {
				m_LastXAxis = X;
				Keyboard(m_KeyRight,true);
			}
		} else {
			m_LastXAxis = X;
		}
		//buttons
		if ( Buttons[0] != m_LastButton[0] ) {
			m_LastButton[0] = Buttons[0];
			// The button state is passed as Down, so Keyboard acts when the button goes down.
			Keyboard(m_KeyGrab,Buttons[0]);
		} else if ( Buttons[1] != m_LastButton[1] ) {
			m_LastButton[1] = Buttons[1];
			Keyboard(m_KeyRelease,Buttons[1]);
		} else if ( Buttons[2] != m_LastButton[2] ) {
			m_LastButton[2] = Buttons[2];
			Keyboard(m_KeyDrop,Buttons[2]);
		}
	}
	
	/******************************************************************************************
	* SetControls - Set the controls the board will respond to
	******************************************************************************************/	
	public void SetControls(int Left, int Right, int Grab, int Release, int Drop) {
		//set controls
		m_KeyLeft = Left;
		m_KeyRight = Right;
		m_KeyGrab = Grab;
		m_KeyRelease = Release;
		m_KeyDrop = Drop;
	}
	
	/******************************************************************************************
	* Board - Class constructor
	******************************************************************************************/	
	public Board(WTGroup Group, PieceCache Cache) { 
		//construct super
		super(Group); 
		
		//piece cache
		m_PieceCache = Cache;
		// The column count comes from the cache and replaces the default of 6. All column-sized
		// arrays here depend on it.
		m_PieceCurrentRow = new int[m_PieceCache.GetColumnCount()];
		
		//init boards
		m_BoardColumns = m_PieceCache.GetColumnCount();
		// Rows are the 11 visible rows plus room for a full hold. For example, 10 pieces in rows
		// 0-9 plus 19 released held pieces reach row 28 of 31.
		m_BoardPiece = new Piece[m_BoardRows + m_PieceHoldMax][m_BoardColumns];
		m_BoardMatch = new boolean[m_BoardRows + m_PieceHoldMax][m_BoardColumns];
		// Holds one column at a time during gap closing, so it needs the full row count.
		m_BoardTempRow = new Piece[m_BoardRows + m_PieceHoldMax];
		for (int f=0;f<m_BoardPiece.length;f++) {
			for (int c=0;c<m_BoardPiece[f].length;c++) { //pieces visable and held
				m_BoardPiece[f][c] = null;
				m_BoardMatch[f][c] = false;
			}
		}
		//init hold pieces
		m_HoldPiece = new Piece[m_PieceHoldMax];
		for (int f=0;f<m_HoldPiece.length;f++)
			m_HoldPiece[f] = null;
		
		//init player
		m_Player = new Player(m_OurGroup);
		m_Player.SetXYZ(m_PieceEdgeLeft+m_PlayerColumn*m_PieceWidth,m_PlayerY,m_PlayerZ);
		
		//frame
		String l_FrameList[] = new String[1];
		l_FrameList[0] = "Art/Background/frame_00_256.wpg";
		String l_FrameListAlt[] = new String[1];
		l_FrameListAlt[0] = "Art/Background/frame_00a_256.wpg";
		m_Background = new AnimatedOverlay(
			m_OurGroup,
			"Background",
			0,
			l_FrameList,
			l_FrameListAlt,
			1000
		);
		m_Background.SetXYZ(0,0,m_BorderZ);
		m_Background.Scale(2.24f);
		
		//messages
		m_Message = new Message(m_OurGroup);
		m_Message.SetXY(0,41.25f);
		
		//sound
		m_SoundGrabPiece = Resource.m_SoundManager.Cache("Audio/GrabPiece.wwv",7000);
		m_SoundFreePiece = Resource.m_SoundManager.Cache("Audio/FreePiece.wwv",7000);
		m_SoundAddlines = Resource.m_SoundManager.Cache("Audio/Addlines.wwv",7000);
		m_SoundDrop = Resource.m_SoundManager.Cache("Audio/Drop.wwv",7000);
		// CheckForMatches indexes this array by the combo count, which stays below m_MaxComboCount.
		m_SoundRemovePiece = new int[m_MaxComboCount];
		for (int f=0;f<m_SoundRemovePiece.length;f++)
			m_SoundRemovePiece[f] = Resource.m_SoundManager.Cache(
				"Audio/PieceRemove"+f+".wwv",
				7000
			);
			
		//ai
		m_Ai = new Ai(m_BoardColumns);
		
		//buttons
		m_LastButton = new boolean[3];
	}
	
	/******************************************************************************************
	* DropRow - Add a row of pieces to the board
	******************************************************************************************/
	public boolean DropRow() {
		boolean l_DroppedPiece = false;
		//drop cols
		for (int f=0;f<m_BoardPiece[0].length;f++) {
			if ( DropCol(f) )
				l_DroppedPiece = true;
		}
		//drop sound
		if ( l_DroppedPiece )
			Resource.m_SoundManager.Play(m_SoundDrop,false,64);
		//return results
		return l_DroppedPiece;
	}
	
	/******************************************************************************************
	* GetPieceType - Get the type of piece
	******************************************************************************************/
	public int GetPieceType(int Column) {
		// Each column keeps its own index into the cache and wraps to 0. With 3 cache rows, a
		// column receives cache rows 0,1,2,0,1, and so on.
		int l_Type = m_PieceCache.GetType(m_PieceCurrentRow[Column],Column);
		m_PieceCurrentRow[Column]++;
		if ( m_PieceCurrentRow[Column] >= m_PieceCache.GetRowCount() )
			m_PieceCurrentRow[Column] = 0;
		return l_Type;
	}
	
	/******************************************************************************************
	* DropCol - Move a column down a piece adding a new piece in regards to rotation
	******************************************************************************************/	
	private boolean DropCol(int Col) {
		// Nothing is added before Start or after game over. This also covers the timed line
		// additions in Render.
		if ( m_BoardComplete ) return false; //game over, nothing falls
		
		//type of the new piece for the top
		int l_Type = GetPieceType(Col);
			
		//move column down
		for (int f=m_BoardPiece.length-1;f>0;f--) {
			// Copies from the bottom up so every piece shifts one row away from row 0. The last
			// row's reference is overwritten.
			m_BoardPiece[f][Col] = m_BoardPiece[f-1][Col];
			if ( m_BoardPiece[f][Col] != null )
				m_BoardPiece[f][Col].SetXY(
					m_PieceEdgeLeft+(((float)Col)*m_PieceWidth),
					m_PieceEdgeTop+(((float)f)*(-m_PieceHeight)),
					m_SpeedPieceBoard
				);
		}
		// The first SetXY places the new piece one row above the top (y 39.6); the second moves it
		// to row 0 (y 33) at board speed.
		m_BoardPiece[0][Col] = new Piece(m_OurGroup,l_Type,false);
		m_BoardPiece[0][Col].SetXY(
			m_PieceEdgeLeft+(((float)Col)*m_PieceWidth),
			m_PieceEdgeTop + m_PieceHeight
		);
		m_BoardPiece[0][Col].SetXY(
			m_PieceEdgeLeft+(((float)Col)*m_PieceWidth),
			m_PieceEdgeTop,
			m_SpeedPieceBoard
		);
		
		return true; //piece has dropped
	}
	
	/******************************************************************************************
	* AttemptToGrabPieces - Attempt to grab the pieces underneath player
	******************************************************************************************/
	private void AttemptToGrabPieces() {
		if ( GrabPiece() ) {
			UpdatePlayerAndHold();
			Resource.m_SoundManager.Play(m_SoundGrabPiece,false);	
		}
	}
	
	/******************************************************************************************
	* AttemptToFreePieces - Attempt to free pieces to Board
	******************************************************************************************/
	private void AttemptToFreePieces() {
		if ( FreePieces() )
			Resource.m_SoundManager.Play(m_SoundFreePiece,false);
	}
	
	/******************************************************************************************
	* AddLines - Add lines to be added to board
	******************************************************************************************/
	public void AddLines(int Amount) {
		m_AddLineCurrent = 0;
		m_AddLineDelay = 0;
		// Two extra steps are always added. The delay is reset to 0, so the first step fires on
		// the next Render.
		m_AddLineTotal = 2 + Amount;
		m_Message.ZoomIn(MESSAGE_TYPE_INCOMING,800);
		Resource.m_SoundManager.Play(m_SoundAddlines,false);
	}
	
	/******************************************************************************************
	* GetLastCombo - Get the highest combo count that may have just completed
	******************************************************************************************/
	public int GetLastCombo() {
		// Returns the finished combo only once; later calls return 0 until another chain ends.
		if ( !m_ComboLastOneChecked ) {
			m_ComboLastOneChecked = true;
			if ( m_ComboCount > 0 )
				return m_ComboCount;
		} 
		return 0;
	}
	
	/******************************************************************************************
	* Render - Render this object
	******************************************************************************************/
	public void Render(int Millisec) {
		super.Update(Millisec);
		
		//render player
		m_Player.Render(Millisec);
		//background
		m_Background.Render(Millisec);
		//message
		m_Message.Render(Millisec);
		//board
		for (int f=0;f<m_BoardPiece.length;f++) {
			for (int c=0;c<m_BoardPiece[f].length;c++) {
				if ( m_BoardPiece[f][c] != null )
					m_BoardPiece[f][c].Render(Millisec);
			}
		}
		//held
		for (int f=0;f<m_HoldPiece.length;f++) {
			// Held pieces are packed from index 0, so the first null ends the list.
			if ( m_HoldPiece[f] == null )
				break; //hit end of list
			m_HoldPiece[f].Render(Millisec);
		}
		
		//update board objects
		if ( m_BoardComplete ) {
			RemoveDeadPieces();
			return;
		}
		//process by board type
		switch ( m_BoardType ) {
			case BOARD_TYPE_HUMAN:
				ProcessBoardAsHuman(Millisec);
				break;
			case BOARD_TYPE_COMPUTER:
				ProcessBoardAsComputer(Millisec);
				break;
			case BOARD_TYPE_NETWORK:
				ProcessBoardAsNetwork(Millisec);
				break;	
		}
		//increase board lines
		if ( m_AddLineCurrent < m_AddLineTotal ) {
			m_AddLineDelay -= Millisec;
			if ( m_AddLineDelay <= 0 ) {
				boolean l_DroppedPiece = false;
				m_AddLineCurrent++;
				m_AddLineDelay = 200;
				//drop pieces
				int l_Size = 0;
				// Worked example with 6 columns and Amount 3 (5 steps): step 1 drops column 0,
				// step 2 columns 0-1, and so on up to columns 0-4. From step 6 on the count stays
				// capped at 5, so the last column is never dropped here.
				if ( m_AddLineCurrent >= m_BoardPiece[0].length )
					l_Size = m_BoardPiece[0].length - 1;
				else
					l_Size = m_AddLineCurrent;
				//do drop
				for (int f=0;f<l_Size;f++) {
					if ( DropCol(f) )
						l_DroppedPiece = true;
				}
				//drop piece
				if ( l_DroppedPiece )
					Resource.m_SoundManager.Play(m_SoundDrop,false,64);
			}
		}
		
		//if no pieces are dying and the end piece is set
		if ( !AreAnyPiecesDying() ) {
			// Waits until no piece is dying, because removing dead pieces and closing gaps can
			// pull a piece back out of row 10.
			for (int f=0;f<m_BoardPiece[0].length;f++) {
				// A piece reaching row 10, the last visible row, ends this board.
				if ( m_BoardPiece[10][f] != null ) {
					m_BoardComplete = true;
					return;
				}		
			}
		}
	}
	
	/******************************************************************************************
	* GetWinStatus - Return true if player won the game
	******************************************************************************************/
	public boolean GetWinStatus() {
		return m_Winner;
	}
	
	/******************************************************************************************
	* Reset - Reset the board
	******************************************************************************************/
	public void Reset() {
		//init pieces
		for (int f=0;f<m_PieceCurrentRow.length;f++)
			m_PieceCurrentRow[f] = 0;
		//init stuff
		m_AddLineCurrent = 0;
		m_AddLineDelay = 0;
		m_AddLineTotal = 0;
		m_ComboCount = -1;
		m_ComboInProgress = false;
		m_ComboCompleted = false;
		m_ComboLastOneChecked = true;
		// Pieces are killed, not destroyed, so the dying pieces finish and are removed by later
		// Renders. Held pieces are not on the board and are destroyed at once.
		m_Message.ZoomOut(MESSAGE_TYPE_LOSE);
		m_Message.ZoomOut(MESSAGE_TYPE_WIN);
		m_Message.ZoomIn(MESSAGE_TYPE_READY,-1);
		m_Background.ColorGreen(255,2000);
		m_Background.ColorBlue(255,2000);
		//clear board of pieces
		for (int f=0;f<m_BoardPiece.length;f++) {
			for (int c=0;c<m_BoardPiece[f].length;c++) {
				if ( m_BoardPiece[f][c] != null ) {
					if ( !m_BoardPiece[f][c].IsDying() )
						m_BoardPiece[f][c].KillPiece();
				}
			}
		}
		//clear held pieces
		for (int f=0;f<m_HoldPiece.length;f++) {
			if ( m_HoldPiece[f] != null ) {
				m_HoldPiece[f].Destructor();
				m_HoldPiece[f] = null;
			}
		}
	}
	
	/******************************************************************************************
	* Start - Restart a game
	******************************************************************************************/
	public void Start() {
		//restart game
		m_Message.ZoomOut(MESSAGE_TYPE_LOSE);
		m_Message.ZoomOut(MESSAGE_TYPE_WIN);
		m_Message.ZoomOut(MESSAGE_TYPE_READY);
		m_Message.ZoomIn(MESSAGE_TYPE_GO,1000);
		// Board processing and input begin only from here. Reset does not restart the board.
		m_BoardComplete = false;
	}
	
	/******************************************************************************************
	* UpdatePlayerAndHold - Update positions of player and held objects
	******************************************************************************************/
	private void UpdatePlayerAndHold() {
		// X is -16.5 + column*6.6, so with 6 columns the player runs from -16.5 to 16.5. Held
		// pieces sit 5 units above the player.
		float MyNewX = (m_PieceEdgeLeft+(((float)m_PlayerColumn)*m_PieceWidth));
		m_Player.SetXY(MyNewX,m_PlayerY,m_SpeedPlayer);
		for (int f=0;f<m_HoldPiece.length;f++) {
			if ( m_HoldPiece[f] != null )
				m_HoldPiece[f].SetXY(MyNewX,m_PlayerY+5f,m_SpeedPlayer);
			else
				break; //hit end of array
		}
	}
	
	/******************************************************************************************
	* RemoveDeadPieces - Remove dead pieces from board
	******************************************************************************************/
	private void RemoveDeadPieces() {
		boolean l_NewPiecesFalling = false;
		//loop through all pieces to find dead
		for (int c=0;c<m_BoardPiece[0].length;c++) {
			for (int f=0;f<m_BoardPiece.length;f++) {
				if ( m_BoardPiece[f][c] != null && m_BoardPiece[f][c].IsDead() ) {
					m_BoardPiece[f][c].Destructor();
					m_BoardPiece[f][c] = null;
					l_NewPiecesFalling = true;
				}
			}
		}
		//move pieces into empty space
		if ( l_NewPiecesFalling ) {
			for (int c=0;c<m_BoardPiece[0].length;c++) {
				int l_CurrentPiece = 0;
				int l_PreviousSpace = -1;
				boolean l_RemindPlayer = false;
				//fill temp pieces
				for (int f=0;f<m_BoardPiece.length;f++) {
					// Clearing slot f before any write is safe because the compacted write index
					// never exceeds f, so no earlier write is erased and later passes only clear
					// higher slots.
					m_BoardTempRow[f] = null;
					//fill temp pieces with board pieces
					if ( m_BoardPiece[f][c] != null )
						m_BoardTempRow[l_CurrentPiece++] = m_BoardPiece[f][c];
					//remind player
					if ( m_BoardPiece[f][c] == null && l_PreviousSpace != -1 )
						l_RemindPlayer = true;
					//player check
					if ( m_BoardPiece[f][c] != null ) {
						if ( l_RemindPlayer && l_PreviousSpace != -1 ) {
							l_RemindPlayer = false;
							if ( m_BoardPiece[l_PreviousSpace][c].GetType() == m_BoardPiece[f][c].GetType() ) {
								m_BoardPiece[l_PreviousSpace][c].SetPlayerInfluenced(true);
								m_BoardPiece[f][c].SetPlayerInfluenced(true);
							}
							// After a comparison the current piece is not kept as the new upper
							// neighbour; only the piece after it can start the next comparison.
							l_PreviousSpace = -1;
						} else {
							l_PreviousSpace = f;
						}
					}
				}
				//fill board with pieces
				for (int f=0;f<m_BoardPiece.length;f++) {
					m_BoardPiece[f][c] = m_BoardTempRow[f];
					if ( m_BoardPiece[f][c] != null ) {
						m_BoardPiece[f][c].SetXY(
							m_PieceEdgeLeft+(((float)c)*m_PieceWidth),
							m_PieceEdgeTop+(((float)f)*(-m_PieceHeight)),
							m_SpeedPieceHold
						);
					}
				}
			}
			//done add pieces check
			m_CheckForMatches = true;
		}
	}
	
	/******************************************************************************************
	* CheckForMatches - Check for any matches on the board
	******************************************************************************************/	
	private void CheckForMatches() {
		//get all matches
		if ( Match.GetAll(m_BoardPiece,m_BoardMatch) ) {
			//remove pieces
			for (int c=0;c<m_BoardPiece[0].length;c++) {
				for (int f=0;f<m_BoardPiece.length;f++) {
					if ( m_BoardPiece[f][c] != null ) {
						if ( !m_BoardPiece[f][c].IsDying() ) {
							if ( m_BoardMatch[f][c] ) {
								m_BoardPiece[f][c].KillPiece();
								m_BoardMatch[f][c] = false;
							}
						}
					}
				}
			}
			//increment combo
			if ( !m_ComboInProgress ) { 
				// The first match of a chain only starts the combo at 0. Later matches, found
				// after the dead pieces are removed, raise it.
				m_ComboInProgress = true;
				m_ComboCompleted = false;
				m_ComboCount = 0;
			} else if ( !m_ComboCompleted ) {
				m_ComboCount++;
				// Capped at 4, which keeps the combo count a valid index into the five removal
				// sounds.
				if ( m_ComboCount >= m_MaxComboCount ) m_ComboCount = m_MaxComboCount-1;
				switch ( m_ComboCount ) {
					case 1:
						m_Message.ZoomIn(MESSAGE_TYPE_1X,-1);
						break;
					case 2:
						m_Message.ZoomIn(MESSAGE_TYPE_2X,-1);
						break;
					case 3:
						m_Message.ZoomIn(MESSAGE_TYPE_3X,-1);
						break;
					default:
						m_Message.ZoomIn(MESSAGE_TYPE_4X,-1);
						break;
				}
			}
			//sound
			Resource.m_SoundManager.Play(m_SoundRemovePiece[m_ComboCount],false);
		} else if ( m_ComboInProgress ) {
			// The chain ends on the first check that finds no match. GetLastCombo can then report
			// it once.
			m_ComboInProgress = false;
			m_ComboLastOneChecked = false;
			m_Message.SetTimeRemaining(MESSAGE_TYPE_1X,250);
			m_Message.SetTimeRemaining(MESSAGE_TYPE_2X,250);
			m_Message.SetTimeRemaining(MESSAGE_TYPE_3X,250);
			m_Message.SetTimeRemaining(MESSAGE_TYPE_4X,250);
		}
		
		// Player influence only lasts for a single match check.
		for (int c=0;c<m_BoardPiece[0].length;c++) { //reset player influence on pieces
			for (int f=0;f<m_BoardPiece.length;f++)
				if ( m_BoardPiece[f][c] != null )
					m_BoardPiece[f][c].SetPlayerInfluenced(false);
		}
	}
	
	/******************************************************************************************
	* GrabPiece - Attempt to grab a piece under the player
	******************************************************************************************/	
	private boolean GrabPiece() {
		boolean l_Result = false;
		
		// Scans from the row nearest the player toward row 0. Grabbing continues upward while each
		// piece matches every held type, and stops at the first dying piece or different type.
		for (int f=m_BoardPiece.length-1;f>=0;f--) {
			if ( m_BoardPiece[f][m_PlayerColumn] != null ) {
				//dont add pieces to hold if piece is dying
				if ( m_BoardPiece[f][m_PlayerColumn].IsDying() ) return l_Result;
				//look for empty space to hold piece
				for (int c=0;c<m_HoldPiece.length-1;c++) { //last hold slot is never used
					if ( m_HoldPiece[c] == null ) {
						l_Result = true;
						//transfer piece to hold
						m_HoldPiece[c] = m_BoardPiece[f][m_PlayerColumn];
						m_BoardPiece[f][m_PlayerColumn] = null;
						break;
					} else if ( m_HoldPiece[c].GetType() != m_BoardPiece[f][m_PlayerColumn].GetType() ) {
						return l_Result;
					}
				}
			}
		}
		
		return l_Result;
	}
	
	/******************************************************************************************
	* FreePieces - Attempt to free pieces to Board
	******************************************************************************************/
	private boolean FreePieces() {
		boolean l_Result = false;
		boolean NewPiecesFalling = false;
		
		//drop held pieces
		for (int f=m_BoardPiece.length-1;f>=0;f--) { //if top is open or is below filled space

			// Picks the first free slot under the lowest piece: row 0 if the column is empty,
			// otherwise the row just past the packed pieces.
			if ( (f == 0 && m_BoardPiece[f][m_PlayerColumn] == null) || //top is open
				(f > 0 && m_BoardPiece[f-1][m_PlayerColumn] != null) ) { //below filled space
				
				for (int c=0;c<m_HoldPiece.length-1;c++) { //last hold slot is never used
					
					//stop at the end of the held pieces
					if ( m_HoldPiece[c] == null )
						break;
					//add held piece to board
					m_BoardPiece[f][m_PlayerColumn] = m_HoldPiece[c];
					m_HoldPiece[c] = null;
					m_BoardPiece[f][m_PlayerColumn].SetXY(
						m_PieceEdgeLeft+(((float)m_PlayerColumn)*m_PieceWidth),
						m_PieceEdgeTop+(((float)f)*(-m_PieceHeight)),
						m_SpeedPieceHold
					);
					m_BoardPiece[f][m_PlayerColumn].SetPlayerInfluenced(true); //player did this
					// Each further held piece goes one row lower. This undoes the outer loop's f--
					// and is cancelled by the return below.
					f++; //shift up another level
					NewPiecesFalling = true;
					l_Result = true;
				}
				// If any piece is still dying, matching is not requested here; RemoveDeadPieces
				// requests it once the dead pieces are gone.
				if ( NewPiecesFalling && !AreAnyPiecesDying() ) { //check for matches
					m_CheckForMatches = true;
				}
				return l_Result;
			}
		}
		
		return l_Result;
	}
	
	/******************************************************************************************
	* AreAnyPiecesDying - Returns true if there are dying pieces on the board
	******************************************************************************************/	
	private boolean AreAnyPiecesDying() {
		for (int f=0;f<m_BoardPiece.length;f++) {
			for (int c=0;c<m_BoardPiece[f].length;c++) {
				if ( m_BoardPiece[f][c] != null ) {
					if ( m_BoardPiece[f][c].IsDying() ) return true;
				}
			}
		}
		return false;
	}
	
	/******************************************************************************************
	* GetMove - Get the next network move, -1 if there is none
	******************************************************************************************/
	public int GetMove() {return -1;}
	
	/******************************************************************************************
	* ProcessBoardAsHuman - Process board as a human board
	******************************************************************************************/	
	private void ProcessBoardAsHuman(int Millisec) {
		RemoveDeadPieces();
		//check for matches
		if ( m_CheckForMatches ) {
			m_CheckForMatches = false;
			CheckForMatches();
		}
	}
	
	/******************************************************************************************
	* SetGameOver - Set game over and declare winner or loser
	******************************************************************************************/
	public void SetGameOver(boolean Winner) {
		m_BoardComplete = true;
		m_Winner = Winner;
		//background
		if ( !Winner ) {
			// The green and blue channels go to 0 for the loser; Reset brings them back to 255.
			m_Background.ColorGreen(0,2000);
			m_Background.ColorBlue(0,2000);
		} else m_Wins++;
		//intial zoom outs
		m_Message.ZoomOut(MESSAGE_TYPE_INCOMING);
		m_Message.ZoomOut(MESSAGE_TYPE_1X);
		m_Message.ZoomOut(MESSAGE_TYPE_2X);
		m_Message.ZoomOut(MESSAGE_TYPE_3X);
		m_Message.ZoomOut(MESSAGE_TYPE_4X);
		//winner
		if ( Winner ) m_Message.ZoomIn(MESSAGE_TYPE_WIN,-1);
		else m_Message.ZoomIn(MESSAGE_TYPE_LOSE,-1);
	}
	
	/******************************************************************************************
	* IsComplete - Returns true if this board is beaten
	******************************************************************************************/	
	public boolean IsComplete() { return m_BoardComplete; }
	
	/******************************************************************************************
	* ProcessBoardAsComputer - Process board as a computer
	******************************************************************************************/	
	private void ProcessBoardAsComputer(int Millisec) {
		//do ai
		int l_Move = -1;
		m_AIDelay += Millisec;
		// Time carries over between frames. With a 125 ms delay, a 300 ms frame gives two moves
		// and leaves 50 ms. Since the test is strict, exactly 125 ms gives no move yet.
		while ( m_AIDelay > m_AiThoughtDelay ) { //do more than one if dropped frames
			m_AIDelay -= m_AiThoughtDelay;
			l_Move = m_Ai.GetMove(m_PlayerColumn,m_BoardPiece,m_HoldPiece);
			//do computer moves
			switch ( l_Move ) {
				case GAME_CONTROL_LEFT: //left
					MovePlayer(true);
					break;
				case GAME_CONTROL_RIGHT: //right
					MovePlayer(false);
					break;
				case GAME_CONTROL_GRAB: //grab pieces
					AttemptToGrabPieces();
					break;
				case GAME_CONTROL_RELEASE: //release pieces
					AttemptToFreePieces();
					break;
				case GAME_CONTROL_DROP: //drop row
					DropRow();
					break;
			}
		}
		
		RemoveDeadPieces();
		//check for matches
		if ( m_CheckForMatches ) {
			m_CheckForMatches = false;
			CheckForMatches();
		}
	}
	
	/******************************************************************************************
	* SetAiThoughtDelay - Set the computer ai difficulty of the board
	******************************************************************************************/
	public void SetAiThoughtDelay(int Delay) { m_AiThoughtDelay = Delay; }
	
	/******************************************************************************************
	* GetWinCount - Return number of won games
	******************************************************************************************/
	public int GetWinCount() { return m_Wins; }
	
	/******************************************************************************************
	* ProcessBoardAsNetwork - Process board as a network board
	******************************************************************************************/	
	private void ProcessBoardAsNetwork(int Millisec) {
		//do network move
		int l_Move = -1;
		// Applies moves until GetMove reports -1. In this class GetMove always returns -1.
		while ( (l_Move = GetMove()) != -1 ) { //loop while there still moves
			//do network moves
			switch ( l_Move ) {
				case GAME_CONTROL_LEFT: //left
					MovePlayer(true);
					break;
				case GAME_CONTROL_RIGHT: //right
					MovePlayer(false);
					break;
				case GAME_CONTROL_GRAB: //grab pieces
					AttemptToGrabPieces();
					break;
				case GAME_CONTROL_RELEASE: //release pieces
					AttemptToFreePieces();
					break;
				case GAME_CONTROL_DROP: //drop row
					DropRow();
					break;
			}
		}
		
		RemoveDeadPieces();
		//check for matches
		if ( m_CheckForMatches ) {
			m_CheckForMatches = false;
			CheckForMatches();
		}
	}
}
