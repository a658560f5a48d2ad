/**
 * Base class for a single sequence/phase of the game
 * such as action, menu, intermission, etc.
 *
 * Overloaded methods:
 *		none
 */
public abstract class Sequence implements SequenceConstants
{
  /**
   * Set by a subclass. SequenceManager stops and destroys the sequence in the same render pass
   * that first reads it as true.
   */
  protected boolean         m_CurrentSequenceComplete = false;
  /**
   * Countdown in ElapsedTime units used by IsUpdateNeeded; zero or below means no wait.
   */
  protected int             m_Timer;
  protected int             m_CurrentStage;

  /////////////////////////////////////////////////////////////////////////////

  // constructor
	protected Sequence()
	{
    m_Timer = 0;
    m_CurrentStage = 0;

    return;
	}

  /////////////////////////////////////////////////////////////////////////////

  // destructor
  protected abstract void Destructor();

  /////////////////////////////////////////////////////////////////////////////

  // return whether or not the controller has completed its tasks
  public boolean IsComplete()
  {
    return(m_CurrentSequenceComplete);
  }

  /////////////////////////////////////////////////////////////////////////////

  // shutdown this sequence
  protected abstract void Shutdown();

  /////////////////////////////////////////////////////////////////////////////

  // processes messages to this class
  protected abstract void ProcessMessage(int GlobalMessage);

  /////////////////////////////////////////////////////////////////////////////

  // render updated frame
	public abstract void Render(int ElapsedTime);

  /////////////////////////////////////////////////////////////////////////////

  // keyboard event handler
	public abstract void Keyboard(int Key, boolean Down);

  /////////////////////////////////////////////////////////////////////////////

  // mouse event handler
	public abstract void Mouse(String name, boolean left, boolean right, int x, int y);

  /////////////////////////////////////////////////////////////////////////////

  // joystick event handler
	public abstract void Joystick(int which, int x, int y, boolean [] buttons);

  /////////////////////////////////////////////////////////////////////////////

  // update this class
  protected boolean IsUpdateNeeded(int ElapsedTime)
  {
    boolean         Result = true;

    // if a scheduled update time set ...
    if (m_Timer > 0)
    {
      // Example: a timer of 100 with 30 elapsed leaves 70 and returns false. A further 80 gives
      // -10, which is clamped to 0 and returns true. Once the timer is at zero, every call returns
      // true.
      m_Timer = m_Timer - ElapsedTime;

      if (m_Timer > 0)
      {
        Result = false;
      }
      else
      {
        // clamp the timer to zero once it has expired
        m_Timer = 0;
      }
    }

    return(Result);
  }

}
