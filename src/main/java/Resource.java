import netscape.javascript.JSObject;

import wildtangent.webdriver.WT;
import wildtangent.webdriver.WTCamera;
import wildtangent.webdriver.WTStage;
import wildtangent.webdriver.wt3dLib;

/**
 * Resource manager class
 *
 * Overloaded methods:
 *		none
 */
public class Resource
{
  // base directory for cached resources
  private final String m_BaseDir = "Resource/";

  //
  // RESOURCES
  //

  // reference to the jscript page that instantiated the applet code
  public static JSObject m_HostPage = null;

  // reference to WildTangent
  public static WT m_Wt = null;

  // reference to WildTangent 3D stage
  public static WTStage m_Stage = null;

  // reference to WildTangent 3D camera
  public static WTCamera m_Camera = null;

  // reference to utility class used to cache WildTangent cyberProps
  public static Pool m_Pool = null;

  // reference to utility class holding the game settings
  public static Settings m_Settings = null;

  // reference to utility class used to play sounds
  public static SoundManager m_SoundManager = null;

  // reference to utility class used to render 2D objects
  public static Text m_Font1 = null;
  public static Text m_Font2 = null;
  public static Text m_Font2a = null;

  // reference to utility class used to control different stages of execution
  public static SequenceManager m_SequenceManager = null;

  /////////////////////////////////////////////////////////////////////////////

  // render all elements of the scene
	public void Render(int ElapsedTime)
	{
		// All sequence work happens here, so the constructor must have completed:
		// m_SequenceManager is used without a null check.
		m_SequenceManager.Render(ElapsedTime);
		
		return;
	}

  /////////////////////////////////////////////////////////////////////////////

  // constructor
  // This method performs all the steps necessary to initialize a
  // WildTangent link and configure it for this game
	public Resource(Main Applet, Object WebDriver, Object WTExtras)
	{
    // The host page must be found before Settings is built and before SaveStats is sent, as both
    // call through m_HostPage. A failed lookup is swallowed and leaves m_HostPage null, and the
    // game then runs without its page: the calls into the page are skipped.
    try
    {
      // get javascript reference to the applet's host page
      m_HostPage = JSObject.getWindow(Applet);
    }
    catch (Exception err)
    {
      // unable to find the host page
    }

    //
    // WILDTANGENT INITIALIZATION
    //

    // create a WildTangent 3D rendering object
    m_Wt = wt3dLib.getWT(WebDriver);

    // set WildTangent version used to design this game
    m_Wt.designedForVersion("2.1.1.45");

    // set the maximum number of frames update per second
    m_Wt.setMaxFramesPerSecond(60);

    // create a WildTangent stage (not shown) to hold all backgrounds and scenes
    m_Stage = m_Wt.createStage();

    // set stage BG color
    m_Stage.setBGColor(0, 0, 0);

    // create a camera to cause the 3D scene to be rendered
    m_Camera = m_Stage.createCamera();

    // set camera to default position
    m_Camera.setPosition(0.0f, 0.0f, -100.0f);

    //
    // GAME DATA
    //

    // create utility classes

    // Read the launch screen resolution and load the settings from the cookies
    m_Settings = new Settings(Applet, m_Wt);

    // notify backend, but only if the download version is operating
    if (m_Settings.m_DownloadVersion && m_HostPage != null)
    {
      // application information sent to the host page
      Object[]  args =
      {
        m_Settings.m_Guid, m_Settings.m_AppName, m_Settings.m_Version, ""
      };

      // notify backend
      m_HostPage.call("SaveStats", args);
    }

    // utility class used to cache WildTangent cyberprops
  	m_Pool = new Pool(m_BaseDir, 400, 4);

    // utility class used to play sounds
  	m_SoundManager = new SoundManager();

    // enable or disable sound
    m_SoundManager.SetEnable(m_Settings.m_AudioOn);

    // load fonts used to render text
    m_Font1 = new Text("Font/Big.wpg", "Font/Big.txt");
    m_Font2 = new Text("Font/Colored.wpg", "Font/Colored.txt");
    // Uses the same layout file as m_Font2; only the image differs.
    m_Font2a = new Text("Font/Coloreda.wpg", "Font/Colored.txt");

    // utility class to control different stages of execution
    m_SequenceManager = new SequenceManager();

		// Construction order matters. Settings comes before SoundManager, whose SetEnable reads
		// m_AudioOn and whose Cache reads m_NoADPCM. The pool exists before any sound is cached.
		return;
	}

  /////////////////////////////////////////////////////////////////////////////

  // destructor
	public void Destructor(Main Applet)
	{
    // clear events
    if (m_Wt != null)
    {
      // disable all event notification
      m_Wt.setNotifyKeyboardEvent(false);
      // Events are switched off before anything is released, because the event handlers below
      // dereference m_SequenceManager and m_Settings without null checks.
      m_Wt.setNotifyMouseEvent(0);
      m_Wt.setNotifyRenderEvent(false);
    }

		// clear variables
    if (m_SequenceManager != null)
    {
      // Sequences are destroyed first, while the fonts, sound manager and pool are still set.
      // Sound.Destructor goes through m_SoundManager to m_Pool.
      m_SequenceManager.Destructor();
      m_SequenceManager = null;
    }

    if (m_Font1 != null)
    {
      m_Font1.Destructor();
      m_Font1 = null;
    }

    if (m_Font2 != null)
    {
      m_Font2.Destructor();
      m_Font2 = null;
    }

    if (m_Font2a != null)
    {
      m_Font2a.Destructor();
      m_Font2a = null;
    }

    if (m_SoundManager != null)
    {
      // SoundManager has no Destructor of its own; only the reference is dropped.
      m_SoundManager = null;
    }

    if (m_Pool != null)
    {
      // The pool is released after everything that can still remove entries from it.
      m_Pool.Destructor();
      m_Pool = null;
    }

		m_Settings = null;

		m_Camera = null;
		m_Stage = null;

		if (m_Wt != null)
		{
  		// WildTangent is shut down last, after the stage and camera references are dropped.
  		m_Wt.shutdown();
			m_Wt = null;
		}

		m_HostPage = null;
	}

  /////////////////////////////////////////////////////////////////////////////

  // keyboard event handler
	public void Keyboard(int Key, boolean Down)
	{
    // send event to the sequence manager
    m_SequenceManager.Keyboard(Key, Down);
	}

  /////////////////////////////////////////////////////////////////////////////

  // mouse event handler
	public void Mouse(String name, boolean left, boolean right, int x, int y)
	{
    // send event to the sequence manager
    m_SequenceManager.Mouse(name, left, right, x, y);
	}

  /////////////////////////////////////////////////////////////////////////////

  // joystick event handler
	public void Joystick(int which, int x, int y, boolean [] buttons)
	{
    // send event to the sequence manager
    if (m_Settings.m_JoystickOn)
      m_SequenceManager.Joystick(which, x, y, buttons);
	}

  /////////////////////////////////////////////////////////////////////////////

} // end Resource class

/////////////////////////////////////////////////////////////////////////////
