import wildtangent.webdriver.WT;

import wtgutils.com.gameutils;

/**
 * Stores configurable settings and methods to save them as part of the
 * web page cookie, if available.
 *
 * Overloaded methods:
 *			none
 */
public class Settings implements KeyboardConstants
{
  //
  // GAME INFORMATION
  //

  // application name
  public String         m_AppName = "AtomicPop";

  // version information
  public String         m_Version = "Atrativa, September 4 2001";

  // GUID
  public String         m_Guid = "D1DB4C17-5B82-46BA-B0EB-9197DD8DD473";

  // used to determine the full download version
  public String         m_Props = "ATAtomicPopProps";

	// server sided page to download the full version
  public String         m_BuyPage = "";

  // indicates if the download version is operating
  public boolean        m_DownloadVersion = true;

  // indicates if the demo version is operating
  public boolean        m_DemoVersion = true;

  // indicates that the browser does not support ADPCM audio
  public boolean		    m_NoADPCM = false;

  //
  // PERSONALITY SETTINGS
  //

  // default audio setting
  public boolean        m_AudioOn = true;

  // default joystick setting
  public boolean        m_JoystickOn = false;

  // default background setting
  public boolean        m_BackgroundOn = true;

  //
  // DEVICE SETTINGS
  //

  // default launch screen width and height
  public int            m_LaunchWidth = 0;
  public int            m_LaunchHeight = 0;

  //
  // PER PLAYER SETTINGS
  //

  // bind controls to actions for each player (virtual key codes)
  public int [][]				m_Control =
  {
  	{
  		KEYBOARD_KEY_A, KEYBOARD_KEY_D, KEYBOARD_KEY_C, KEYBOARD_KEY_V, KEYBOARD_KEY_B
 	  },

 	  {
    	KEYBOARD_KEY_LEFTARROW, KEYBOARD_KEY_RIGHTARROW, KEYBOARD_KEY_J, KEYBOARD_KEY_K, KEYBOARD_KEY_L
    }
  };

  /////////////////////////////////////////////////////////////////////////////

  // constructor
  public Settings(Main Main, WT wt)
  {
    String          Value;
    int             Index, Loop;
    int             Differential, DifferentialIndex;

    // query launch resolution (this is the approximate page size, not the true game window size)
    m_LaunchWidth = wt.getWidth();
    m_LaunchHeight = wt.getHeight();

    //
    // CALCULATE CLOSEST LAUNCH SCREEN RESOLUTION
    //

    // possible resolutions
    int []          Width = { 320, 640,  800, 1024 };
    int []          Height = { 240, 480, 600,  768 };

    // Only width is matched; the height comes from the same row. Ties keep the lower entry because
    // the test is strict. Example: width 900 gives differences 580, 260, 100 and 124, so 800x600
    // is chosen. Width 720 ties 640 and 800 at 80 and picks 640x480.
    DifferentialIndex = 1;
    Differential = 9999999;

    for (Index = 0; Index < Width.length; Index++)
    {
      // if a closer resolution ...
      if (Math.abs(Width[Index] - m_LaunchWidth) < Differential)
      {
        // set current parameters as the best so far
        Differential = Math.abs(Width[Index] - m_LaunchWidth);
        DifferentialIndex = Index;
      }
    }

    m_LaunchWidth = Width[DifferentialIndex];
    m_LaunchHeight = Height[DifferentialIndex];

    // Logs the snapped resolution, not the raw page size.
    wt.outDebugString("Launch resolution: " + m_LaunchWidth + "x" + m_LaunchHeight);

    // init status 3 reports missing ADPCM sound playback
    m_NoADPCM = wt.getInitStatus(3);

    // if we are on the first run
    Value = Cookie.Get("Warning");

    // A cookie counts as missing when Get returns the text "null". Warning is saved before any
    // alert, so alerts appear only on runs where that cookie was absent. The else-if chain reports
    // only the first matching condition. The alerts call Resource.m_HostPage, which must be set
    // before this constructor runs; without a page there is no warning.
    if (Value.compareTo("null") == 0 && Resource.m_HostPage != null)
    {
      // record that a warning has been issued
      Cookie.Save("Warning", "true");

      // no hardware support
      if (wt.getInitStatus(7))
      {
        // alert message
        Object[]   args =
        {
      		"No 3d hardware detected. If you experience poor performance, " +
      		"please run the game in 320x240 resolution."
        };

  		  // display alert on the host page
    		Resource.m_HostPage.call("DisplayAlert", args);
      }
      // 32bit color mode
      else if (wt.getInitStatus(8))
      {
        // alert message
        Object[]   args =
        {
      		"You are in 32bit color. If you experience poor performance, " +
      		"please switch to 16bit color."
        };

  		  // display alert on the host page
    		Resource.m_HostPage.call("DisplayAlert", args);
      }
      // no ADPCM sound playback
      else if (m_NoADPCM)
      {
        // alert message
        Object[]   args =
        {
      		"No ADPCM sound support. All game sounds will be disabled."
        };

  		  // display alert on the host page
    		Resource.m_HostPage.call("DisplayAlert", args);
      }
    }

    //
    // FILL CONTROL ARRAY WITH THE COOKIES
    //

    // for each player ...
    for (Loop = 0; Loop < m_Control.length; Loop++)
    {
      // for each control ...
      for (Index = 0; Index < m_Control[Loop].length; Index++)
      {
        // get value
        Value = Cookie.Get("Key" + (Loop * m_Control[Loop].length + Index));

        // if there is a valid cookie ...
        if (Value.compareTo("null") != 0)
        {
          // translate string to integer
          m_Control[Loop][Index] = Integer.parseInt(Value);
        }
      }
    }

    //
    // PERSONALITY SETTINGS
    //

    // get joystick setting
    Value = Cookie.Get("Joystick");

    // Any stored value other than "On" turns the setting off, and a missing cookie keeps the
    // default. Audio and Background follow the same rule.
    if (Value.compareTo("null") != 0)
    {
      m_JoystickOn = Value.equals("On");
    }

    // get audio
    Value = Cookie.Get("Audio");

    if (Value.compareTo("null") != 0)
    {
      m_AudioOn = Value.equals("On");
    }

    // get background
    Value = Cookie.Get("Background");

    if (Value.compareTo("null") != 0)
    {
      m_BackgroundOn = Value.equals("On");
    }

    //
    // BUY PAGE
    //

    // determine base buy page from the applet parameters
    m_BuyPage = Main.getParameter("buypage");

    if (m_BuyPage != null)
    {
      // The GUID is appended directly to the buypage parameter; without the parameter the buy page
      // is an empty string.
      m_BuyPage = m_BuyPage + m_Guid;
    }
    else
    {
      m_BuyPage = "";
    }

    //
    // CHECK FOR TRIAL VERSION
    //

    // if this app supports the demo version ...
    if (m_DownloadVersion)
    {
    	// if any error occurs, we will assume demo version
    	try
    	{
    			// load the GUID into the webdriver
    			gameutils.setProduct(m_Guid, null, wt);

    			// if a class gets loaded then we are the buy version
    			Class		PropClass;

    			// load properties
    			PropClass = gameutils.loadClass(m_Props, m_Props);

				// if the class was loaded ...
    			if (PropClass != null)
    			{
    				// create it
    				PropClass.newInstance();

					// we are the buy version
    		  		m_DemoVersion = false;

					// release
					PropClass = null;
    			}
   				else
   					m_DemoVersion = true;
    	}
    	catch (Error err)
    	{
    	    // we are the demo version
    			m_DemoVersion = true;
    	}
    	catch (Exception err)
    	{
    	    // we are the demo version
    			m_DemoVersion = true;
    	}
    }

    // Here m_DemoVersion is false only when the props class was loaded and instantiated without
    // any Error or Exception. Otherwise, and whenever m_DownloadVersion is false, it is true.
    return;
  }

  /////////////////////////////////////////////////////////////////////////////
}

/////////////////////////////////////////////////////////////////////////////
