import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTGroup;

/**
 * An AnimatedOverlay is a 2D space in which bitmap art is overlayed onto the screen.
 * This class is simply for showing multi-frame animations on 2D screen pieces, k?
 */
public class AnimatedOverlay extends Overlay implements AnimatedOverlayConstants
	{
	/**
	 * Set by Render only once every frame's art reports ready; stays false until then.
	 */
	private boolean         m_Ready = false;                    // True if all art is loaded into memory.
	private String          m_Name = null;
	private boolean         m_Visible = true;                   // Should we be visible?
	private AlphaBitmap[]   m_ArtList = null;                   // The art, one entry per frame in animation.

	private int             m_CurrentFrame = 0;                 // Current frame into m_ArtList.
	private int             m_StartFrame = 0;                   // First frame in cycle via SetCycleType.
	private int             m_EndFrame = 0;                     // Last frame in cycle via SetCycleType.
	private int             m_ArtChangeMS = 200;                // How many milliseconds between art changes.
	private int             m_ArtChangeMSCurrent = 0;           // How much time has elapsed since last frame change.
	private int             m_ArtCycleType = ANIMATEDOVERLAY_CYCLE_FORWARD;     // Which way we should go.
	private int             m_ArtCycleDirection = 1;            // Which direction we are going. Only used for backforth.

	//Use GetBitmap() to get the bitmap you want to modify in order to display text such as player names.
	public WTBitmap GetBitmap(int index)
		{
		if(index >= 0 && index < m_ArtList.length)
			{
			 return m_ArtList[index].m_Bitmap;
			}

		Resource.m_Wt.outDebugString("AnimatedOverlay.class==> GetBitmap() ==> Parameter out of range.");
		 return null;
		}

	//Render() increments the current frame
	public void Render(int DeltaMS)
		{
		if(!m_Ready)
			{
			// Just waiting for our art to load up.
			m_Ready = true;
			// Readiness is the AND over all frames, so one slow frame holds back the whole
			// overlay.
			for(int i=0;i<m_ArtList.length;i++) m_Ready&=m_ArtList[i].IsReady();

			if(m_Ready)
				{
				SetTexture(m_ArtList[m_CurrentFrame].m_Bitmap);
				m_OurGroup.setVisible(true);
				}
			// The tick that finds the art ready only shows it; animation starts on the next call.
			return;
			}

		super.Render(DeltaMS);

		// Covers every range of one frame, including the single-frame states Button uses.
		if(m_StartFrame == m_EndFrame) return;      // Single-frame (no cycle).
		if(!m_Visible) return;                      // Dismissed.

		m_ArtChangeMSCurrent+=DeltaMS;
		if(m_ArtChangeMSCurrent<m_ArtChangeMS) return;      // Not time to flip yet.

		// Each pass flips one frame, so a long delta skips frames rather than falling behind. At
		// 200 ms per frame, a 450 ms delta flips twice and carries 50 ms over.
		while(m_ArtChangeMSCurrent>=m_ArtChangeMS)
			{
			m_ArtChangeMSCurrent-=m_ArtChangeMS;
			switch(m_ArtCycleType)
				{
				case ANIMATEDOVERLAY_CYCLE_FORWARD:
					{
					m_CurrentFrame++;
					if(m_CurrentFrame > m_EndFrame) m_CurrentFrame = m_StartFrame;
					break;
					}
				case ANIMATEDOVERLAY_CYCLE_BACKWARD:
					{
					m_CurrentFrame--;
					if(m_CurrentFrame < m_StartFrame) m_CurrentFrame = m_EndFrame;
					break;
					}
				case ANIMATEDOVERLAY_CYCLE_BACKFORTH:
					{
					// At an edge the step is undone, the direction reversed and a step taken the
					// other way. In range 0..2 going up from 2, it goes to 3, back to 2, then to
					// 1, so end frames are not shown twice in a row.
					m_CurrentFrame+=m_ArtCycleDirection;
					if (m_CurrentFrame < m_StartFrame || m_CurrentFrame > m_EndFrame)
						{
						m_CurrentFrame-=m_ArtCycleDirection;
						m_ArtCycleDirection*=-1;
						m_CurrentFrame+=m_ArtCycleDirection;
						}
					break;
					}
				case ANIMATEDOVERLAY_CYCLE_RANDOM:
					{
					// r lies in [0.5, span+0.5), and the cast truncates it. For range 0..4 this
					// yields 0..4, with the first and last frames half as likely as the rest.
					double r = Math.random() * (float) (m_EndFrame-m_StartFrame) + 0.5;
					m_CurrentFrame = m_StartFrame + (int) r;
					break;
					}
				case ANIMATEDOVERLAY_CYCLE_FORWARDONCE:
					{
					m_CurrentFrame++;
					if(m_CurrentFrame > m_EndFrame) m_CurrentFrame = m_EndFrame;      // Stay on the last frame.
					break;
					}
				// ANIMATEDOVERLAY_CYCLE_NONE lands here, so the frame never changes.
				default:
					{
					break;      // None.
					}
				}
			}

		// THIS CAN BE OPTIMIZED BY NOT CALLING THIS ON "NONE" CYCLETYPE.
		// THIS IS TAKING UP RENDER JOB TIME.
		// SYNC UP ART FLIP WITH RENDER FLIP IF PERFORMANCE IS AN ISSUE.
		SetTexture(m_ArtList[m_CurrentFrame].m_Bitmap);
                
		}

	//bitmap1 - image. bitmap2 - (optional) alpha map.
	//may pass in a bitmap1 array to cycle through multiple frames.
	public AnimatedOverlay(WTGroup Parent, String Name, int FrameTime, String Bitmap1[], String Bitmap2[], int Priority)
		{
		 this(Parent, Name, FrameTime, Bitmap1,Bitmap2,Priority,null);
		}

	/**
	 * Bitmap2 and Unique, when non-null, must have at least as many entries as Bitmap1. A unique
	 * frame gets a pool slot of its own, so drawing on it changes no other overlay; Unique null
	 * shares every frame.
	 */
	public AnimatedOverlay(WTGroup Parent, String Name, int FrameTime, String[] Bitmap1, String[] Bitmap2, int Priority, boolean[] Unique)
		{
		super(Parent, Name);

		m_OurGroup.setVisible(false);   // Not until we are ready.

		m_Name = Name;
		m_ArtChangeMS = FrameTime;

		m_StartFrame = 0;
		m_EndFrame = Bitmap1.length-1;

		m_ArtList = new AlphaBitmap[Bitmap1.length];
		for(int i=0;i<m_ArtList.length;i++)
			{
			if(Bitmap2 != null)
				{
				m_ArtList[i] = new AlphaBitmap(Bitmap1[i], Bitmap2[i],((Unique == null) ? false : Unique[i]),Priority);
				}
			else
				{
				m_ArtList[i] = new AlphaBitmap(Bitmap1[i], null,((Unique == null) ? false : Unique[i]),Priority);
				}
			}

		}

	/**
	 * Releases every frame's art, then the base overlay. Entries are nulled so a second call skips
	 * them.
	 */
	public void Destructor()
		{
		if(m_ArtList != null)
			{
			// Erase the art we brought in.
			for(int i=0;i<m_ArtList.length;i++)
				{
				if(m_ArtList[i] != null)
					{
					m_ArtList[i].Destructor();
					m_ArtList[i] = null;
					}
				}

			m_ArtList = null;
			}

		super.Destructor();
		}

//------------------------------------------------------------------------------------
	/*
	Set the start and end artframes in the cycle.
	If Start>End, then 0 will be used for start and LastFrame will be used for end.
	CycleType must be one of the AnimatedOverlay definitions.
	*/
	public void SetCycleType(int CycleType)
		{
		SetCycleType(CycleType,m_StartFrame,m_EndFrame);
		}

	public void SetCycleType(int CycleType,int StartArtFrame, int EndArtFrame)
		{
		m_StartFrame = StartArtFrame;
		m_EndFrame = EndArtFrame;

		// Upper and lowercut boundaries.
		// Error Check.
		if(m_StartFrame < 0) m_StartFrame = 0;
		else if(m_StartFrame > m_EndFrame) m_StartFrame = 0;
		if(m_EndFrame < 0) m_EndFrame = m_ArtList.length - 1;
		else if(m_EndFrame >= m_ArtList.length) m_EndFrame = m_ArtList.length-1;

		// Restarts at the start frame and shows it at once, without waiting for the next tick.
		m_CurrentFrame = m_StartFrame;
		m_ArtCycleDirection=1;          // In case the direction got flipped during backforth.
		m_ArtCycleType = CycleType;

		SetTexture(m_ArtList[m_CurrentFrame].m_Bitmap);
		}

	public void SetCycleTime(int CycleTime)
		{
		m_ArtChangeMS = CycleTime;
		// Clears elapsed time, so the next flip is a full CycleTime away.
		m_ArtChangeMSCurrent = 0;
		}

	public boolean IsReady()
		{
		return m_Ready;
		}

	} // End class AnimatedOverlay
