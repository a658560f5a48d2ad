import wildtangent.webdriver.WTGroup;

/**
 * Overlays are indexed by the MESSAGE_TYPE values, and the name, bitmap and alpha arrays must keep
 * that same order.
 */
public class Message extends GameObject implements MessageConstants
{
	// Defines
	private final int							m_ZoomInTime = 250;							// How long to take to zoom
	private final int							m_ZoomOutTime = 250;						// How long to take to zoom
	private AnimatedOverlay[]			m_Overlay = null;
	private int[]									m_TimeLeft = null;
	private String[]							m_OverlayName;
	private String[][]						m_OverlayBitmap;
	private String[][]						m_OverlayAlpha;

 	public void Render(int interval)
	{
		// Process the children
		for (int i=0;i<m_Overlay.length;i++)
			m_Overlay[i].Render(interval);

		// Process each message
		for (int i=0;i<m_TimeLeft.length;i++)
		{
			// This one is set
			if (m_TimeLeft[i]>=0)
			{
				// -1 means inactive. A time of 1000 with 250 ms frames reaches 0 on the fourth
				// frame and then zooms out.
				m_TimeLeft[i] -= interval;
				if (m_TimeLeft[i]<=0)
				{
					m_TimeLeft[i] = -1;
					ZoomOut(i);
				}
			}
		}
	}

	/*
	** Constructor and destructor
	**
	*/
	public Message(WTGroup group)
	{
		// Pass to parent
		super(group);

		// Pass the filename but load in the bitmaps here
		m_OverlayName = new String[] {"Incoming", "1X", "2X", "3X", "4X", "Win", "Lose", "Ready", "Go"};
		// Each entry is a one-frame list, and entry i pairs with m_OverlayName[i] and
		// m_OverlayAlpha[i].
		m_OverlayBitmap = new String[][] {{"Art/Messages/uhoh_00.wpg"}, {"Art/Messages/1x_00.wpg"}, {"Art/Messages/2x_00.wpg"}, {"Art/Messages/3x_00.wpg"},
		                                  {"Art/Messages/4x_00.wpg"}, {"Art/Messages/win_00.wpg"}, {"Art/Messages/lose_00.wpg"}, {"Art/Messages/ready_00.wpg"}, {"Art/Messages/go_00.wpg"}};
		m_OverlayAlpha = new String[][] {{"Art/Messages/uhoh_00a.wpg"}, {"Art/Messages/1x_00a.wpg"}, {"Art/Messages/2x_00a.wpg"}, {"Art/Messages/3x_00a.wpg"},
		                                 {"Art/Messages/4x_00a.wpg"}, {"Art/Messages/win_00a.wpg"}, {"Art/Messages/lose_00a.wpg"}, {"Art/Messages/ready_00a.wpg"}, {"Art/Messages/go_00a.wpg"}};

		m_Overlay = new AnimatedOverlay[m_OverlayName.length];
		m_TimeLeft = new int[m_OverlayName.length];

		// Create the overlays, hidden
		for (int i=0;i<m_Overlay.length;i++)
		{
			m_Overlay[i] = new AnimatedOverlay(m_OurGroup, m_OverlayName[i], 0, m_OverlayBitmap[i], m_OverlayAlpha[i], 5000);
			// Zero opacity and zero scale keep every overlay invisible until ZoomIn is called.
			m_Overlay[i].Opacity(0);
			m_Overlay[i].Scale(0f);
			m_Overlay[i].SetXYZ(0f, 0f, -0.1f);
		}

		// No text
		for (int i=0;i<m_TimeLeft.length;i++)
			m_TimeLeft[i] = -1;
	}

	/**
	 * Overlays are destroyed before the parent so they are gone before the group they were built
	 * in.
	 */
	public void Destructor()
	{
		// Remove all of the overlays
		if (m_Overlay!=null)
		{
			for (int i=0;i<m_Overlay.length;i++)
				if (m_Overlay[i]!=null)
				{
					m_Overlay[i].Destructor();
					m_Overlay[i] = null;
				}
			m_Overlay = null;
		}
		m_OverlayName = null;
		m_OverlayBitmap = null;
		m_OverlayAlpha = null;

		// Have parent destruct after the overlays are gone
		super.Destructor();
	}

	public void Keyboard(int key, boolean down)
	{
	}

	/*
	** Set up a message
	**
	*/
	public void SetTimeRemaining(int which, int time)
	{
		// This changes only the countdown and does not zoom in; -1 stops the automatic zoom out.
		m_TimeLeft[which] = time;
	}

	/*
	** Zoom out the message
	**
	*/
	public void ZoomOut(int which)
	{
		// No more
		m_TimeLeft[which] = -1;

		// Fade out
		m_Overlay[which].Opacity(0, m_ZoomOutTime);
	}

	/*
	** Zoom in the message
	**
	*/
	public void ZoomIn(int which, int time)
	{
		// Start large
		m_Overlay[which].Scale(10f);

		// Scale for each type
		switch(which)
		{
			case MESSAGE_TYPE_1X:
			case MESSAGE_TYPE_2X:
			case MESSAGE_TYPE_3X:
			case MESSAGE_TYPE_4X:
				// Places 1X to 4X 15 units apart around the centre, at x = -22.5, -7.5, 7.5 and
				// 22.5.
				m_Overlay[which].SetXY(-22.5f+15*(which-1), 0f);	// Side by side
				m_Overlay[which].Scale(0.8f, m_ZoomInTime);
				break;

			case MESSAGE_TYPE_GO:
				m_Overlay[which].SetXY(0f, 0f);									// Centered
				m_Overlay[which].Scale(1f, m_ZoomInTime);
				break;

			default:
				m_Overlay[which].SetXY(0f, 0f);								// Centered
				m_Overlay[which].Scale(1.4f, m_ZoomInTime);
		}
		// A negative time leaves the message shown with no automatic zoom out. A time of 0 zooms
		// out on the next render.
		m_Overlay[which].Opacity(255, m_ZoomInTime);	// Fade in
		m_TimeLeft[which] = time;											// Set off time frame
	}
}
