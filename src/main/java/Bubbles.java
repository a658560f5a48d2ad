/*
 * Draws a field of bubbles that rise and sway over a background, with a looping bubble sound. Each
 * bubble is an index shared by a Piece and parallel arrays for position, sway angle, sway size,
 * speed and remaining life. Render moves the bubbles at stage 0, and pops any bubble whose life
 * runs out or that rises past y 60. Once a popped piece is dead, ResetBubble sends it back to the
 * bottom with new random values. Shutdown pops every bubble, waits until all are dead, and then
 * flags completion.
 */
import wildtangent.webdriver.WTGroup;

public class Bubbles extends Sequence
	{
	private WTGroup m_OurGroup = null;
private Piece[] m_Bubble = null;
private float[] m_BubbleX = null;
private float[] m_BubbleY = null;
private float[] m_BubbleAngle = null;
private float[] m_BubbleSway = null;
private float[] m_BubbleAscentSpeed = null;
/**
 * One full turn in radians. Sway angles wrap at this value.
 */
private float m_BubbleAngleLimit = 2*(float)Math.PI;
private int[] m_BubbleLife = null;
private int m_FadeSpeed = 500;         // 500ms.

private final int m_BubbleCount = 50;         // Number of bubbles going at once.

private Illusion m_Background = null;
/**
 * A value of -1 means no sound was cached. Stage 0 then treats the loop as started, so it never
 * retries.
 */
private int m_SoundBubble = -1;
/**
 * Set once the loop is playing, or when there is no sound. AUDIOON clears it, so stage 0 starts
 * the loop again.
 */
private boolean m_SoundBubbleLooping = false;

	public void Keyboard(int KeyCode, boolean Down)
		{
		}

	public void Mouse(String Name, boolean LButtonDown, boolean RButtonDown, int X, int Y)
		{
		}

	public void Joystick(int Which, int X, int Y, boolean[] ButtonDown)
		{
		}

	public Bubbles()
		{
		m_OurGroup = Resource.m_Wt.createGroup();
		Resource.m_Stage.addObject(m_OurGroup);
		m_OurGroup.setPosition(0.0f,0.0f,50.0f);
		m_Background = new Illusion(m_OurGroup);
		m_Background.SetXYZ(0.0f,0.0f,50.0f);

		m_Bubble = new Piece[m_BubbleCount];
		m_BubbleX = new float[m_BubbleCount];
		m_BubbleY = new float[m_BubbleCount];
		m_BubbleAngle = new float[m_BubbleCount];             // Angle. Used for sway movement.
		m_BubbleSway = new float[m_BubbleCount];          // Amount of sway.
		m_BubbleAscentSpeed = new float[m_BubbleCount];       // How fast they go up the screen.
		m_BubbleLife = new int[m_BubbleCount];

		for(int i=0;i<m_Bubble.length;i++)
			{
			m_Bubble[i] = new Piece(m_OurGroup, 0, false);
			// Bubbles we reset to initial random position when they die out.
			ResetBubble(i);
			}


			m_SoundBubble = Resource.m_SoundManager.Cache("Audio/Bubbles.wwv", 7000);

		}

	public void Shutdown()
		{
		m_CurrentStage = 10000;
		}

	public void Render(int DeltaMS)
		{
		// The background and the pieces render on every call, before the IsUpdateNeeded check, so
		// any fades keep running on updates that skip the stage logic.
		m_Background.Render(DeltaMS);
		for(int i=0;i<m_Bubble.length;i++)
			{
			if(m_Bubble[i] != null) m_Bubble[i].Render(DeltaMS);
			}

		if(!IsUpdateNeeded(DeltaMS)) return;

		switch(m_CurrentStage)
			{
			//------------------------------------------------------------------------ 0: Bubbles float up.
			case 0:
				{
					// Until the pool reports the cached sound ready, each update tries again to
					// start the loop.
					if(!m_SoundBubbleLooping)
					{
						if (m_SoundBubble == -1)
						{
							 m_SoundBubbleLooping = true;
						}
						 else
							if(Resource.m_Pool.IsReady(m_SoundBubble))
							{
								Resource.m_SoundManager.Play(m_SoundBubble,true,55);
								m_SoundBubbleLooping = true;
							}
					}

				// Float up bubbles.
				for(int i=0;i<m_Bubble.length;i++)
					{

					//Drift up
					m_BubbleY[i]+=DeltaMS*m_BubbleAscentSpeed[i];
					// Life is set to 0 here, and the decrement below takes it negative in the same
					// pass when DeltaMS is positive, so the bubble pops at once. The path is 120
					// to 130 units at 0.003 to 0.023 per ms, which takes about 5.2 to 43 seconds.
					// Life is 6 to 16 seconds, so a slow bubble usually pops before it reaches the
					// top.
					if(m_BubbleY[i] > 60)
						{
						m_BubbleLife[i] = 0;         // Kill off immediately.
						}
					// Drift side-to-side.
					m_BubbleAngle[i]+=DeltaMS*0.0025f;
					if(m_BubbleAngle[i] > m_BubbleAngleLimit) m_BubbleAngle[i] = m_BubbleAngle[i]%m_BubbleAngleLimit;
					m_Bubble[i].SetXY(m_BubbleX[i] + m_BubbleSway[i] * (float) Math.sin(m_BubbleAngle[i]), m_BubbleY[i]);

					// A dying bubble keeps moving but loses no life, so KillPiece is not called
					// again before the reset.
					if(m_Bubble[i].IsDying())
						{
						if(m_Bubble[i].IsDead()) ResetBubble(i);
						}
					// Do the bubble-pop.
					else
						{
						m_BubbleLife[i]-=DeltaMS;
						if(m_BubbleLife[i] < 0)
							{
							m_Bubble[i].KillPiece();
							}
						}
					}
				break;
				}

			//------------------------------------------------------------------------ 10000: Shutdown
			case 10000:
				{
				// Pop all bubbles.
				for(int i=0;i<m_Bubble.length;i++)
					{
					if(m_Bubble[i] != null) m_Bubble[i].KillPiece();
					}
				m_CurrentStage = 11000;
				break;
				}
			//------------------------------------------------------------------------ 11000: Bubbles fade out.
			case 11000:
				{
				boolean AllDone = true;
				for(int i=0;i<m_Bubble.length;i++)
					{
					// Null slots are skipped and count as done.
					if(m_Bubble[i] != null) AllDone&=m_Bubble[i].IsDead();
					}

				if(AllDone) m_CurrentStage = 12000;
				break;
				}

			//------------------------------------------------------------------------ 12000: We're all done.
			case 12000:
				{
				m_CurrentSequenceComplete = true;
				break;
				}
			} // End switch(m_CurrentStage).
		} // End Render()

	public void ProcessMessage(int GlobalMessage)
		{
		switch(GlobalMessage)
			{
			case SEQUENCE_MESSAGE_AUDIOON:
				{
				m_SoundBubbleLooping = false;
				break;
				}

			case SEQUENCE_MESSAGE_AUDIOOFF:
				{
				// The flag stays true, so the loop stays silent until AUDIOON clears it.
				Resource.m_SoundManager.Stop(m_SoundBubble);
				break;
				}

			} // End switch(GlobalMessage).
		} // End ProcessMessage()

	public void Destructor()
		{
		if(m_SoundBubble != -1)
			{
			Resource.m_SoundManager.Remove(m_SoundBubble);
			}

		if(m_Bubble != null)
			{
			for(int i=0;i<m_Bubble.length;i++)
				{
				if(m_Bubble[i] != null)
					{
					m_Bubble[i].Destructor();
					m_Bubble[i] = null;
					}
				}
			m_Bubble = null;
			}

		if(m_Background != null)
			{
			m_Background.Destructor();
			m_Background = null;
			}

		if(m_OurGroup != null)
			{
			Resource.m_Stage.removeObject(m_OurGroup);
			m_OurGroup = null;
			}

		m_BubbleX = null;
		m_BubbleY = null;
		m_BubbleAngle = null;
		m_BubbleSway = null;
		m_BubbleAscentSpeed = null;
		m_BubbleLife = null;
		}

	private void ResetBubble(int b)
		{
		// X falls in (-100, 100] and Y in [-70, -60), just below where bubbles pop. Sway is 1 to 8
		// units and speed is 0.003 to 0.023 per ms. Depth is 0 to 10, and life is 6000 to 15999
		// ms. Reset brings a dead piece back to life.
		m_BubbleX[b] = 100-(float)Math.random()*200;
		m_BubbleY[b] = -70 + (float)Math.random()*10;
		m_BubbleAngle[b] = (float)(m_BubbleAngleLimit*Math.random());         // Angle. Used for sway movement.
		m_BubbleSway[b] = 1 + (float)(7*Math.random());          // Amount of sway.
		m_BubbleAscentSpeed[b] = 0.003f + (float)(0.02*Math.random());       // How fast they go up the screen.
		m_Bubble[b].SetXYZ(m_BubbleX[b], m_BubbleY[b], (float)Math.random()*10);
		m_BubbleLife[b] = 6000+(int)(10000*Math.random());
		m_Bubble[b].Reset();
		}

	} // End class Bubbles
