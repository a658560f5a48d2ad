/*
 * Shows the player's cart as a three-frame overlay, each frame with its own alpha map, cycling
 * back and forth at half scale. Render advances the base object and then the overlay by the
 * elapsed time.
 */
import wildtangent.webdriver.WTGroup;

//--------------------------------------------------------------------------------------------
public class Player extends GameObject implements AnimatedOverlayConstants
{
	private AnimatedOverlay m_Player = null;
	
	public void Render(int elapsed)
	{
		super.Update(elapsed);

		m_Player.Render(elapsed);
	}

	public Player(WTGroup g)
	{
		super(g);
		
		String[] frames = new String[] {
		    "Art/Player/cart_00.wpg",
	        "Art/Player/cart_01.wpg",
	        "Art/Player/cart_02.wpg"
		};
		
        String[] alpha = new String[] {
            "Art/Player/cart_00a.wpg",
            "Art/Player/cart_01a.wpg",
            "Art/Player/cart_02a.wpg"
        };
		
		// Cycle the character roughly at 10fps.
		m_Player = new AnimatedOverlay(m_OurGroup, "Player", 100, frames, alpha, 1000);

		m_Player.SetCycleType(ANIMATEDOVERLAY_CYCLE_BACKFORTH);
		m_Player.Scale(0.5f);
	}

	public void Destructor()
	{
		if ( m_Player != null )
		{
			// Nulling the overlay lets a repeated Destructor call skip it.
			m_Player.Destructor();
			m_Player = null;
		}

		super.Destructor();
	}

	public void Keyboard(int key, boolean Press)
	{
	}
}
//--------------------------------------------------------------------------------------------
