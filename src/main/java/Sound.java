/**
 * Reference to loaded sound audio effect
 *
 * Overloaded methods:
 *    none
 */
public class Sound
{
  // reference to sound resource
  private int []       m_ID;

  /////////////////////////////////////////////////////////////////////////////

  public Sound()
  {
    m_ID = null;
  }

  /////////////////////////////////////////////////////////////////////////////

  public void Add(String FileName, int Priority)
  {
    // The ID stays -1 without ADPCM support. It is still stored, and SoundManager calls ignore
    // negative IDs.
    int                 NewID = -1;

    // cache audio
    NewID = Resource.m_SoundManager.Cache(FileName, Priority);

    // if no audio has been cached yet ...
    if (m_ID == null)
    {
      m_ID = new int [1];
      m_ID[0] = NewID;
    }
    else
    {
      // create a new array with one additional element
      int				NewArray[] = null;
      int       Index;

      // The array grows by one per Add, copying every existing ID.
      NewArray = new int [m_ID.length + 1];

      // copy existing values into new array
      for (Index = 0; Index < m_ID.length; Index++)
      {
        NewArray[Index] = m_ID[Index];
      }

      // add new resource
      NewArray[Index] = NewID;

      // use new array
      m_ID = NewArray;
    }

    return;
  }

  /////////////////////////////////////////////////////////////////////////////

  // destructor
	public void Destructor()
	{
	  int         Index;

    if (m_ID != null)
    {
      // Each ID goes back to the pool through m_SoundManager, so both the sound manager and the
      // pool must still exist.
      for (Index = 0; Index < m_ID.length; Index++)
      {
        // remove definition
      	Resource.m_SoundManager.Remove(m_ID[Index]);
      }
    }

    return;
  }

  /////////////////////////////////////////////////////////////////////////////

  // set volume level (0-127) for all audio clips
  public void SetVolume(int Volume)
  {
    // Requires at least one Add, since m_ID is not checked for null here or in IsReady.
    int         Index;

    // for each element ...
    for (Index = 0; Index < m_ID.length; Index++)
    {
      Resource.m_SoundManager.SetVolume(m_ID[Index], Volume);
    }

  	return;
  }

  /////////////////////////////////////////////////////////////////////////////

  // return if audio is ready to be played
  public boolean IsReady()
  {
    int         Index;

    // for each audio clip ...
    for (Index = 0; Index < m_ID.length; Index++)
    {
      // Returns false while any clip has no pool object yet.
      if (Resource.m_Pool.GetTemporaryReference(m_ID[Index]) == null)
      {
        return(false);
      }
    }

    return(true);
  }

  /////////////////////////////////////////////////////////////////////////////

  // play one of the cached clips, chosen at random
  public boolean Play()
  {
    if (m_ID == null)
    {
      return(false);
    }

    // Truncation keeps the index in [0, length). With 3 clips, random values below 1/3 pick 0,
    // values below 2/3 pick 1, and the rest pick 2.
    return(Resource.m_SoundManager.Play(m_ID[(int) (Math.random() * (float)m_ID.length)]));
  }

  /////////////////////////////////////////////////////////////////////////////

}

/////////////////////////////////////////////////////////////////////////////
