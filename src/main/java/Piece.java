/*
 * Displays one game piece as an animated overlay whose still frame is chosen by its type, and runs
 * its death sequence. Reset, called at the end of construction, shows the type's frame and grows
 * the piece in. KillPiece starts a one-shot animation and sets a countdown that Render lowers by
 * elapsed on each call; when it runs out, the piece is hidden and reports itself dead. IsDying,
 * IsDead and GetType expose that state, and SetType changes the shown frame without touching it.
 */
import wildtangent.webdriver.WTGroup;

//--------------------------------------------------------------------------------------------
public class Piece extends GameObject implements AnimatedOverlayConstants
{
	/**
	 * Target scale that Reset grows the overlay to, starting from zero.
	 */
	private final float m_PieceScale = 0.8f;

	private AnimatedOverlay m_Piece = null;
	/**
	 * Frame index of the still image shown; it is -1 only until the constructor assigns it.
	 */
	private int m_Type = -1;
	/**
	 * Set from the frames array length, 24, and used by KillPiece to size the death countdown.
	 */
	private int m_FrameCount = -1;
	/**
	 * Per-frame cycle speed passed to the overlay; the death countdown is this value times the
	 * number of frames left to play.
	 */
	private int m_FrameCycleSpeed = 40;
	/**
	 * -1 means alive, a positive value means counting down, and 0 means the countdown has
	 * finished; IsDying treats 0 and above as dying.
	 */
	private int m_DeadDelay = -1;
	private boolean m_Dead = false;
	private boolean m_PlayerInfluenced = false;

	public void KillPiece()
	{
	    // Pick a frame that will set us at the blast area of animation
	    m_Piece.SetCycleType(ANIMATEDOVERLAY_CYCLE_FORWARDONCE, 5, m_FrameCount - 1);
	    // Frames 5 through 23 are 19 frames, so the delay is 40 * (24 - 5) = 760, the same time
	    // the one-shot cycle takes.
	    m_DeadDelay = m_FrameCycleSpeed * (m_FrameCount - 5);
	    
	    // Rotates to 45 over the same 760, so the turn ends as the piece is hidden.
	    m_Piece.Orientation(45.0f, m_DeadDelay);
	}

	public void Render(int elapsed)
	{
		super.Update(elapsed);

		m_Piece.Render(elapsed);

		// We are dead, see how close we are to being done with our death animation.
		if ( m_DeadDelay > 0 )
		{
			m_DeadDelay -= elapsed;
			
			if ( m_DeadDelay <= 0 )
			{
				// Clamping to 0 rather than leaving a negative value keeps IsDying true after
				// death until Reset sets -1 again.
				m_DeadDelay = 0;
				m_Dead = true;
				m_Piece.SetVisible(false);
			}
		}		
	}

	public boolean GetPlayerInfluenced()
	{
		return m_PlayerInfluenced;
	}

	public Piece(WTGroup g, int PieceType, boolean AlphaMapEnable)
	{
		super(g);
		
		String[] frames = new String[] {
		    "Art/Pieces/green_00.wjp",
	        "Art/Pieces/blue_00.wjp",
	        "Art/Pieces/red_00.wjp",
	        "Art/Pieces/yellow_00.wjp",
	        
	        "Art/Pieces/purple_00.wjp",
	        "Art/Pieces/purple_00.wjp",
	        "Art/Pieces/purple_00.wjp",
	        "Art/Pieces/burst_00.wjp",
	        
            "Art/Pieces/purple_00.wjp",
            "Art/Pieces/purple_00.wjp",
            "Art/Pieces/burst_00.wjp",
            "Art/Pieces/purple_00.wjp",
            
            "Art/Pieces/purple_00.wjp",
            "Art/Pieces/purple_00.wjp",
            "Art/Pieces/burst_00.wjp",
            "Art/Pieces/purple_00.wjp",
            
            "Art/Pieces/burst_00.wjp",
            "Art/Pieces/burst_01.wjp",
            "Art/Pieces/burst_02.wjp",
            "Art/Pieces/burst_03.wjp",
            "Art/Pieces/burst_04.wjp",
            "Art/Pieces/burst_05.wjp",
            "Art/Pieces/burst_06.wjp",
            "Art/Pieces/burst_07.wjp"
		};
		
        String[] alpha = new String[] {
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_00.wpg",
            
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_00.wpg",
            
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_00.wpg",
            
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_00.wpg",
            
            "Art/Pieces/alpha_00.wpg",
            "Art/Pieces/alpha_01.wpg",
            "Art/Pieces/alpha_02.wpg",
            "Art/Pieces/alpha_03.wpg",
            "Art/Pieces/alpha_04.wpg",
            "Art/Pieces/alpha_05.wpg",
            "Art/Pieces/alpha_06.wpg",
            "Art/Pieces/alpha_07.wpg"
        };
		
		m_Type = PieceType;		
		m_FrameCount = frames.length;
		
		if ( ! AlphaMapEnable )
		{
            //
            // Alpha maps are optional; without them the pieces are drawn
            // without an alpha channel.
            //
		    alpha = null;
		}

		// Reset below drives m_Piece, so it must follow this construction.
		m_Piece = new AnimatedOverlay(m_OurGroup, "Piece", m_FrameCycleSpeed, frames, alpha, 1000);

		Reset();
	}
	
	/**
	 * After this m_Piece is null, so Render, Reset, KillPiece and SetType must not be called
	 * again.
	 */
	public void Destructor()
	{
		if ( m_Piece != null )
		{
			m_Piece.Destructor();
			m_Piece = null;
		}

		super.Destructor();
	}

	public void Keyboard(int key, boolean Press)
	{
	}

	public int GetType()
	{
		if ( m_Dead )
		{
			// A dead piece reports -1 instead of its stored type, which is kept for a later Reset.
			return -1;
		}

		return m_Type;
	}
	
	public void Reset()
	{
		m_DeadDelay = -1;
		m_Dead = false;
		m_PlayerInfluenced = false;
		// With NONE and both frame bounds set to m_Type, the overlay holds that type's still
		// frame; for example, type 2 shows the third frame.
		m_Piece.SetCycleType(ANIMATEDOVERLAY_CYCLE_NONE, m_Type, m_Type);
		m_Piece.Orientation(0.f);
		
		// Snaps to zero, then animates to 0.8 with 200 as the second argument, so the piece grows
		// in.
		m_Piece.Scale(0.f);
		m_Piece.Scale(m_PieceScale, 200);
		
		// Type 4 is drawn mostly transparent, at 80 of 255.
		if ( m_Type == 4 )
		{
		    m_Piece.Opacity(80, 200);
		}
		else
		{
		    m_Piece.Opacity(255, 200);
		}
		
		
		m_Piece.SetVisible(true);
	}

	public boolean IsDead()
	{
		return m_Dead;
	}
	
	public void SetPlayerInfluenced(boolean val)
	{
		m_PlayerInfluenced = val;
	}

	public boolean IsDying()
	{
		if ( m_DeadDelay >= 0 )
		{
			return true;
		}
		
		return false;
	}

	public void SetType(int type) 
	{
	    // Changes only the frame shown; the dying and dead state stay as they are.
	    m_Type = type;
	    
	    m_Piece.SetCycleType(ANIMATEDOVERLAY_CYCLE_NONE, m_Type, m_Type);
	}
}
//--------------------------------------------------------------------------------------------
