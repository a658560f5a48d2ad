/**
 * Manage and reference all sequences/phases for the entire game
 * such as action, menu, intermission, etc.
 *
 * Overloaded methods:
 *		none
 */
public class SequenceManager implements SequenceConstants
{
  // pointer to classes that implement various phases
  private Sequence []   m_Sequence = null;

  // sequence is pending shutdown procedures
  private boolean []    m_PendingShutdown = null;

  // sequence is paused
  private boolean []    m_Paused = null;

  /////////////////////////////////////////////////////////////////////////////

  // send a message to all active sequences
  public void SendMessageAll(int GlobalMessage)
  {
    // for each sequence in the list ...
    for (int Index = 0; Index < m_Sequence.length; Index++)
    {
      // if active ...
      if (IsActive(Index))
      {
        // send message
        m_Sequence[Index].ProcessMessage(GlobalMessage);
      }
    }

  }

  /////////////////////////////////////////////////////////////////////////////

  // Render all active Phases/Controllers
	public void Render(int ElapsedTime)
	{
    // Slots are visited in ascending ID order, so the constant values fix the per-frame order.
    // Within a slot, a pending shutdown runs first, then Render unless paused, then the completion
    // check, which also runs while paused. A sequence started from inside another's Render runs in
    // this pass if its slot is higher, and from the next pass if it is lower.
    int             Index;

    // for each Phase in the list ...
    for (Index = 0; Index < m_Sequence.length; Index++)
    {
      // if active ...
      if (IsActive(Index))
      {
        // shutdown process has been initiated by the Controller class
        // but it will not occur until after a rendering pass
        // or else recursive callback will occur
        if (m_PendingShutdown[Index])
        {
          // perform shutdown procedures
          m_Sequence[Index].Shutdown();

          // clear indicator
          m_PendingShutdown[Index] = false;

          // clear pause indicator in case it was left unprocessed
          m_Paused[Index] = false;
        }

        // if not paused ...
        if (!m_Paused[Index])
        {
          // update
          m_Sequence[Index].Render(ElapsedTime);
        }

        // if the controller has finished its tasks ...
        if (m_Sequence[Index].IsComplete())
        {
          // stop it
          Stop(Index);
        }
      }
    }

    return;
	}

  /////////////////////////////////////////////////////////////////////////////

  // shutdown a sequence at that slot
  public void Shutdown(int SequenceID)
  {
    // if the sequence is active ...
    if (!IsActive(SequenceID))
      return;

    // flag the sequence to shutdown on the next rendering pass
    m_PendingShutdown[SequenceID] = true;
  }

  // constructor
  public SequenceManager()
  {
    int         i;

    // create array to reference all possible phases
    m_Sequence = new Sequence[SEQUENCE_ENDOFLIST];

    // clear all indicies
    for (i = 0; i < m_Sequence.length; i++)
    {
      // New Java arrays already hold null and false; these loops restate the defaults.
      m_Sequence[i] = null;
    }

    // create array to note shutdown activity
    m_PendingShutdown = new boolean[SEQUENCE_ENDOFLIST];

    // clear all indicies
    for (i = 0; i < m_PendingShutdown.length; i++)
    {
      m_PendingShutdown[i] = false;
    }

    // create array to note paused activity
    m_Paused = new boolean[SEQUENCE_ENDOFLIST];

    // clear all indicies
    for (i = 0; i < m_Paused.length; i++)
    {
      m_Paused[i] = false;
    }
  }

  /////////////////////////////////////////////////////////////////////////////

  // destructor
  public void Destructor()
  {
    int         i;

    // if the Phase array was created ...
    if (m_Sequence != null)
    {
      // stop all Phases and clear array elements
      for (i = 0; i < m_Sequence.length; i++)
      {
    	  // Runs the Destructor of each active sequence in slot order; Stop skips empty slots.
    	  Stop(i);
      }

      // free array
      m_Sequence = null;
    }

    // free array
    m_PendingShutdown = null;

    // free array
    m_Paused = null;
  }

  /////////////////////////////////////////////////////////////////////////////

  // keyboard event handler
	public void Keyboard(int Key, boolean Down)
	{
    // for each active Phase ...
    for (int Index = 0; Index < m_Sequence.length; Index++)
    {
      // Input goes to every active sequence, paused or not; Pause only suppresses Render.
      if (IsActive(Index))
      {
        // send event to the sequence
        m_Sequence[Index].Keyboard(Key, Down);
      }
    }

    return;
	}

  /////////////////////////////////////////////////////////////////////////////

  // stop this sequence
  private boolean Stop(int SequenceID)
  {
    // Returns false for an empty slot. The pending shutdown flag is left as it is.
    if (!IsActive(SequenceID))
      return false;

    // destroy class
    m_Sequence[SequenceID].Destructor();

    // clean up
    m_Sequence[SequenceID] = null;

    // reset control
    m_Paused[SequenceID] = false;

    return true;
  }

  /////////////////////////////////////////////////////////////////////////////

  // pause a sequence at that slot
  public void Pause(int SequenceID, boolean Pause)
  {
    // There is no active check, so pausing an empty slot just sets the flag; Start clears it.
    m_Paused[SequenceID] = Pause;
  }

  /////////////////////////////////////////////////////////////////////////////

  // mouse event handler
	public void Mouse(String name, boolean left, boolean right, int x, int y)
	{
    // for each active Phase ...
    for (int Index = 0; Index < m_Sequence.length; Index++)
    {
      if (IsActive(Index))
      {
        // send event to the sequence
        m_Sequence[Index].Mouse(name, left, right, x, y);
      }
    }

    return;
	}

  /////////////////////////////////////////////////////////////////////////////

  // joystick event handler
	public void Joystick(int which, int x, int y, boolean [] buttons)
	{
    // for each active Phase ...
    for (int Index = 0; Index < m_Sequence.length; Index++)
    {
      if (IsActive(Index))
      {
        // send event to the sequence
        m_Sequence[Index].Joystick(which, x, y, buttons);
      }
    }

    return;
	}

  /////////////////////////////////////////////////////////////////////////////

  // start a new sequence class in the specified slot
  public boolean Start(int SequenceID)
  {
    // if the Phase is active ...
    if (IsActive(SequenceID))
    {
      // stop it first
      Stop(SequenceID);
    }

    // load sequence
    switch (SequenceID)
    {
      // Each case places a fresh instance. An ID with no case, such as SEQUENCE_NONE, leaves the
      // slot empty, and Start still returns true.
      case SEQUENCE_ACTION:
        // load main gameplay class
        m_Sequence[SequenceID] = new Action();
        break;

      case SEQUENCE_APP:
        // load application control class
        m_Sequence[SequenceID] = new App();
        break;

      case SEQUENCE_TITLESCREEN:
        // load title screen class
        m_Sequence[SequenceID] = new TitleScreen();
        break;

      case SEQUENCE_OPTIONS:
        // load options class
        m_Sequence[SequenceID] = new Options();
        break;

      case SEQUENCE_CONFIGURECONTROLS:
        // load controls configuration class
        m_Sequence[SequenceID] = new ConfigureControls();
        break;

      case SEQUENCE_BUBBLES:
        // load bubbles class
        m_Sequence[SequenceID] = new Bubbles();
        break;

      case SEQUENCE_CREDITS:
        // load credits class
        m_Sequence[SequenceID] = new Credits();
        break;

      case SEQUENCE_DEMOVERSION:
        // load demo version class
        m_Sequence[SequenceID] = new DemoVersion();
        break;

      case SEQUENCE_HOURGLASS:
        // load hourglass class
        m_Sequence[SequenceID] = new Hourglass();
        break;
    }

    // unpause, and drop a shutdown asked of the slot's previous sequence, just in case
    m_Paused[SequenceID] = false;
    m_PendingShutdown[SequenceID] = false;

    return true;
  }

  /////////////////////////////////////////////////////////////////////////////

  // return if sequence is active
  public boolean IsActive(int SequenceID)
  {
    // The slot index is the sequence ID. Any ID outside 0 to SEQUENCE_ENDOFLIST - 1 throws
    // ArrayIndexOutOfBoundsException here, and Start, Stop and Shutdown reach this check first.
    if (m_Sequence[SequenceID] != null)
    {
      return true;
    }

    return false;
  }

  /////////////////////////////////////////////////////////////////////////////
}

/////////////////////////////////////////////////////////////////////////////
