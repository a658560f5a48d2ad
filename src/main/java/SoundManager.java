import wildtangent.webdriver.WTAudioClip;

/**
 * Interface to play WebDriver audio
 *
 * Overloaded:
 *    none
*/
public class SoundManager implements PoolInterface
{
  // enable or disable the sound
  private boolean             m_SoundEnabled = true;


  /////////////////////////////////////////////////////////////////////////////

  public SoundManager()
  {
    return;
  }

  /////////////////////////////////////////////////////////////////////////////

  // stop this audio clip
	public void Stop(int ID)
	{
    WTAudioClip     Clip = null;

    // A negative ID, such as the -1 from Cache without ADPCM, makes each call here a no-op.
    if (ID < 0)
      return;

    // get audio
    Clip = (WTAudioClip) Resource.m_Pool.GetTemporaryReference(ID);

    // if audio found ...
    if (Clip != null)
    {
      Clip.stop();
      Clip = null;
    }

    return;
	}

  /////////////////////////////////////////////////////////////////////////////

  // release reference to AudioClip
  public void Remove(int ID)
  {
    if (ID < 0)
      return;

    // remove object from memory
    Resource.m_Pool.Remove(ID, this);

    return;
  }

  /////////////////////////////////////////////////////////////////////////////

  // set volume level (0-127)
  public boolean SetVolume(int ID, int Volume)
  {
    WTAudioClip   Clip = null;

    if (ID < 0)
      return(false);

    // get audio
    Clip = (WTAudioClip) Resource.m_Pool.GetTemporaryReference(ID);

    // if audio found ...
    if (Clip != null)
    {
     try
     {
          Clip.setVolume(Volume);
     }
     catch (Exception err)
     {
       // audio could have been deleted since the above test
     }

      Clip = null;
      // Returns true once the clip is found, even if setVolume threw.
      return(true);
    }

  	return(false);
  }

  /////////////////////////////////////////////////////////////////////////////

  // return ID on the sound load
  public int Cache(String FileName, int Priority)
  {
  	// if no ADPCM support
  	if (Resource.m_Settings.m_NoADPCM)
  		return(-1);

    // Registers this object as the pool's callback for ResourceReady; returns -1 without ADPCM.
    return(Resource.m_Pool.Cache(FileName, Priority, false, this));
  }

  /////////////////////////////////////////////////////////////////////////////

  // play this audio clip
  public boolean Play(int ID)
  {
    // 127 is full volume on the 0–127 scale.
    return(Play(ID, false, 127));
  }

  /////////////////////////////////////////////////////////////////////////////

  // process a cached resource that has just completed downloading
  public void ResourceReady(String Name, int ID)
  {
    Resource.m_Pool.Get(ID);

    return;
  }

  /////////////////////////////////////////////////////////////////////////////

  // play this audio clip
  public boolean Play(int ID, boolean Loop)
  {
    return(Play(ID, Loop, 127));
  }

  /////////////////////////////////////////////////////////////////////////////

  // play this audio clip
  public boolean Play(int ID, boolean Loop, int Volume)
  {
  	// When audio is disabled, returns false without touching the clip.
  	if (!m_SoundEnabled)
  		return(false);

	if (ID < 0)
	  return(false);

  	WTAudioClip     Clip = null;

    // get audio
    Clip = (WTAudioClip) Resource.m_Pool.GetTemporaryReference(ID);

    // if audio found ...
    if (Clip != null)
    {
      // A clip is stopped before being restarted with the new loop flag and volume.
      Clip.stop();

      try
      {
        Clip.setVolume(Volume);
        Clip.start(Loop);
      }
      catch (Exception err)
      {
        // audio could have been deleted since the above test
      }

      Clip = null;
      // Returns true once the clip is found, even if setVolume or start threw.
      return(true);
    }

  	return(false);
  }

  /////////////////////////////////////////////////////////////////////////////

  // set audio enable (true) or disable (false)
  public void SetEnable(boolean yesno)
  {
  	// Affects only later Play calls; clips already playing are not stopped.
  	m_SoundEnabled = yesno;

  	return;
  }

  /////////////////////////////////////////////////////////////////////////////

  // return if audio is enabled (true) or disable (false)
  public boolean GetEnable()
  {
  	return(m_SoundEnabled);
  }

  /////////////////////////////////////////////////////////////////////////////

}

/////////////////////////////////////////////////////////////////////////////
