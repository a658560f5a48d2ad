/*
 * Runs a timed demo: a two-minute allowance counts down on a time-left overlay. When it runs out
 * or message 19 arrives, other sequences are shut down and the Buy, Quit Demo and Try Demo Again
 * buttons move in with a closing overlay. Render draws every element, then, when IsUpdateNeeded
 * allows, steps the stage: 0 ticks the countdown and warning delay, 100 sets up the end screen and
 * moves to 200, which has no case and idles, and 10000, set by Shutdown, marks completion. Try
 * Demo Again calls Reset and starts sequence 3.
 */
import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTGroup;

public class DemoVersion extends Sequence implements TextConstants
{
   private WTGroup m_OurGroup = null;
   private AnimatedButton m_ButtonBuy = null;
   private AnimatedButton m_ButtonQuit = null;
   private AnimatedButton m_ButtonTryAgain = null;
   private AnimatedOverlay m_DemoVersionOverlay = null;
   /**
    * Warning-overlay state: positive while counting down after message 17, 0 when the overlay is
    * due to go back to m_StartZ, and -1 once that is done, so the retract happens once per
    * warning.
    */
   private int m_DemoVersionWarningDelay = 0;
   private int m_DemoTimeRemaining = 0;
   private int m_DemoTimeRemainingLastDrawn = 0;
	private AnimatedOverlay m_TimeLeft = null;
	private AnimatedOverlay m_OverlayText = null;
	private float m_StartZ = -120.0f;
	/**
	 * Duration for the timed SetXYZ moves, in the same units as Render's delta.
	 */
	private int m_FadeSpeed = 800;
	/**
	 * False after Reset until message 18 arrives, so the countdown does not run before then.
	 */
	private boolean m_TimerStarted = false;



public void Render(int delta)
{
	m_DemoVersionOverlay.Render(delta);
	m_ButtonBuy.Render(delta);
	m_ButtonQuit.Render(delta);
	m_ButtonTryAgain.Render(delta);
	m_TimeLeft.Render(delta);
	m_OverlayText.Render(delta);

	if (!IsUpdateNeeded(delta))
		return;


   switch (m_CurrentStage)
   {
		// Runs once: sends the warning and time-left overlays back to m_StartZ, shuts down
		// sequences 1, 3, 4, 5 and 7, lines the three buttons up at y -25, brings the closing
		// overlay forward, then leaves for 200 so none of this repeats.
		case 100: 
			m_DemoVersionOverlay.SetXYZ(0.0f, 0.0f, m_StartZ, m_FadeSpeed);
			m_TimeLeft.SetXYZ(0.0f, 0.0f, m_StartZ, m_FadeSpeed);
			Resource.m_SequenceManager.Shutdown(1);
			Resource.m_SequenceManager.Shutdown(3);
			Resource.m_SequenceManager.Shutdown(4);
			Resource.m_SequenceManager.Shutdown(5);
			Resource.m_SequenceManager.Shutdown(7);
			m_ButtonBuy.SetXYZ(0.0f, -25.0f, -10.0f, m_FadeSpeed);
			m_ButtonQuit.SetXYZ(20.0f, -25.0f, -10.0f, m_FadeSpeed);
			m_ButtonTryAgain.SetXYZ(-20.0f, -25.0f, -10.0f, m_FadeSpeed);
			m_OverlayText.SetXYZ(0.0f, 6.0f, -30.0f, m_FadeSpeed);
			m_CurrentStage = 200;
			break;

		case 0:
			if (m_TimerStarted)
			{
				// The demo ends only when the count goes below zero: with 10 left and a delta of
				// 16 it becomes -6, is clamped to 0, and stage 100 runs on a later update.
				m_DemoTimeRemaining -= delta;
				if (m_DemoTimeRemaining < 0)
				{
					m_DemoTimeRemaining = 0;
					m_CurrentStage = 100;
				}
			}

			AdjustTimeRemainingDisplay();

			// Each update subtracts delta; once the delay passes below zero it is clamped to 0 and
			// the update ends, and the next update sees 0, sends the overlay back and sets -1.
			if (m_DemoVersionWarningDelay > 0)
			{
				m_DemoVersionWarningDelay -= delta;
				if (m_DemoVersionWarningDelay < 0)
				{
				   m_DemoVersionWarningDelay = 0;
				   break;
				}
			}
			else if (m_DemoVersionWarningDelay == 0)
			{
				m_DemoVersionOverlay.SetXYZ(0.0f, 0.0f, m_StartZ, m_FadeSpeed);
				m_DemoVersionWarningDelay = -1;
				break;
			}
		break;

		case 10000:
			m_CurrentSequenceComplete = true;
		break;
   }   
}



public void Shutdown()
{
	m_CurrentStage = 10000;
}



public void ProcessMessage(int message)
{
	switch (message)
	{
		// Brings the demo-version overlay forward to z -2 and starts a 2000 delay, after which
		// stage 0 sends it back.
		case 17:
		   m_DemoVersionOverlay.SetXYZ(0.0f, 0.0f, -2.0f, m_FadeSpeed);
		   m_DemoVersionWarningDelay = 2000;
		break;

		case 18:
			m_TimerStarted = true;
		break;
	
		// Ends the demo at once, whatever time remains.
		case 19: 
			m_CurrentStage = 100;
		break;
	}
}



public DemoVersion()
{
	m_OurGroup = Resource.m_Wt.createGroup();
	Resource.m_Stage.addObject(m_OurGroup);

   String[] demoImages = { "Art/Misc/notavailable_00.wpg" };
   String[] demoAltImages = { "Art/Misc/notavailable_00a.wpg" };
   m_DemoVersionOverlay = new AnimatedOverlay(m_OurGroup, "Demo Version", 0, demoImages, demoAltImages, 100);

   String[] timeImages = { "Art/Button/keyconfigbubble_00.wpg" };
   String[] timeAltImages = { "Art/Button/keyconfigbubble_00a.wpg" };
	boolean[] timeFlags = {true};
   m_TimeLeft = new AnimatedOverlay(m_OurGroup, "Time Left", 0, timeImages, timeAltImages, 100, timeFlags);

	String[] buyImages = { "Art/Button/buynow_00.wpg",
									"Art/Button/buynow_00.wpg",
									"Art/Button/buynow_00.wpg",
									"Art/Button/buynow_00.wpg",
									"Art/Button/buynow_00.wpg" };
	String[] buyAltImages = { "Art/Button/button_00a.wpg",
									  "Art/Button/button_00a.wpg",
									  "Art/Button/button_00a.wpg",
									  "Art/Button/button_00a.wpg",
									  "Art/Button/button_00a.wpg" };
   m_ButtonBuy = new AnimatedButton( m_OurGroup, "Buy", buyImages, buyAltImages, 1000);
   m_ButtonBuy.Opacity(200);

	String[] quitImages = { "Art/Button/quit_00.wpg",
									"Art/Button/quit_00.wpg",
									"Art/Button/quit_00.wpg",
									"Art/Button/quit_00.wpg",
									"Art/Button/quit_00.wpg" };
	String[] quitAltImages = { "Art/Button/button_00a.wpg",
									  "Art/Button/button_00a.wpg",
									  "Art/Button/button_00a.wpg",
									  "Art/Button/button_00a.wpg",
									  "Art/Button/button_00a.wpg" };
   m_ButtonQuit = new AnimatedButton( m_OurGroup, "Quit Demo", quitImages, quitAltImages, 1000, 0.6f, 0.7f);
   m_ButtonQuit.Opacity(200);

	String[] tryAgainImages = { "Art/Button/tryagain_00.wpg",
									"Art/Button/tryagain_00.wpg",
									"Art/Button/tryagain_00.wpg",
									"Art/Button/tryagain_00.wpg",
									"Art/Button/tryagain_00.wpg" };
	String[] tryAgainAltImages = { "Art/Button/button_00a.wpg",
									  "Art/Button/button_00a.wpg",
									  "Art/Button/button_00a.wpg",
									  "Art/Button/button_00a.wpg",
									  "Art/Button/button_00a.wpg" };
   m_ButtonTryAgain = new AnimatedButton( m_OurGroup, "Try Demo Again", tryAgainImages, tryAgainAltImages, 1000, 0.6f, 0.7f);
   m_ButtonTryAgain.Opacity(200);

   String[] creditsImages = { "Art/Misc/conclusion_00.wjp" };
   String[] creditsAltImages = { "Art/Misc/conclusion_00a.wpg" };
   m_OverlayText = new AnimatedOverlay(m_OurGroup, "Credits", 0, creditsImages, creditsAltImages, 5000);

	Reset();
}



public void Destructor()
{
	if (m_OverlayText != null)
	{
		m_OverlayText.Destructor();
		m_OverlayText = null;
	}

	if (m_DemoVersionOverlay != null)
	{
		m_DemoVersionOverlay.Destructor();
		m_DemoVersionOverlay = null;
	}

	if (m_TimeLeft != null)
	{
		m_TimeLeft.Destructor();
		m_TimeLeft = null;
	}

	if (m_ButtonBuy != null)
	{
		m_ButtonBuy.Destructor();
		m_ButtonBuy = null;
	}

	if (m_ButtonQuit != null)
	{
		m_ButtonQuit.Destructor();
		m_ButtonQuit = null;
	}

	if (m_ButtonTryAgain != null)
	{
		m_ButtonTryAgain.Destructor();
		m_ButtonTryAgain = null;
	}

	if (m_OurGroup != null)
	{
		// Children are released before the group leaves the stage; every field is nulled, so a
		// second call does nothing.
		Resource.m_Stage.removeObject(m_OurGroup);
		m_OurGroup = null;
	}

}



public void Keyboard(int keyCode, boolean bPressed)
{
}



public void Mouse(String nodeName, boolean button1, boolean button2, int x, int y)
{
	// Each button's Mouse runs on every event, independently of the others. Buy restores the
	// display resolution, then opens the configured buy page through JavaScript in the host page.
	if (m_ButtonBuy.Mouse(nodeName, button1, button2, x, y))
	{
		Resource.m_Wt.restoreResolution();
		String code = "window.open('"+Resource.m_Settings.m_BuyPage+"' )";
		JSEval.eval(Resource.m_HostPage, code);
	}

	// Acts only when a host page exists, and calls a different host function for the download and
	// online versions.
	if (m_ButtonQuit.Mouse(nodeName, button1, button2, x, y) && Resource.m_HostPage != null)
	{
		if (Resource.m_Settings.m_DownloadVersion)
         Resource.m_HostPage.call("QuitDownloadVersion", null);
		else
         Resource.m_HostPage.call("QuitOnlineVersion", null);
	}

	// Puts the countdown back to two minutes, stopped until message 18, and restarts sequence 3.
	if (m_ButtonTryAgain.Mouse(nodeName, button1, button2, x, y))
	{
		Reset();
		Resource.m_SequenceManager.Start(3);
	}
}




private void Reset()
{
	// Places every element at once, except Buy, which moves to (37, 26, -10) over 1000; the Scale
	// call undoes the countdown enlargement.
	m_DemoVersionOverlay.SetXYZ(0.0f, 0.0f, m_StartZ);
	m_TimeLeft.SetXYZ(0.0f, 32.0f, -5.0f);
	m_OverlayText.SetXYZ(0.0f, 0.0f, m_StartZ);
	m_TimeLeft.Scale(1.0f);
	m_ButtonQuit.SetXYZ(0.0f, 0.0f, m_StartZ);
	m_ButtonTryAgain.SetXYZ(0.0f, 0.0f, m_StartZ);
	m_ButtonBuy.SetXYZ(37.0f, 26.0f, -10.0f, 1000);
	m_DemoTimeRemaining = 2 * 60 * 1000; // 2 minutes
	AdjustTimeRemainingDisplay();
	m_CurrentStage = 0;
	m_TimerStarted = false;
}


public void Joystick(int x, int y, int z, boolean[] button)
{
}


public void AdjustTimeRemainingDisplay()
{
	int left = 19, right = 106, top = 12, bottom = 45;
	WTBitmap bitmap = null;
	// Integer division truncates: 119999 ms shows 119, so the number changes as each full second
	// is used up.
	int newSeconds = m_DemoTimeRemaining/1000;


	if (newSeconds != m_DemoTimeRemainingLastDrawn)
	{
		bitmap = m_TimeLeft.GetBitmap(0);
		// Nothing is recorded here, so a missing bitmap means the redraw is retried on the next
		// call.
		if (bitmap == null)
         return;
		
		m_DemoTimeRemainingLastDrawn = newSeconds;

		// Clears the 87 by 33 box at (19, 12) before printing within the same bounds.
		bitmap.drawFillRect(left, top, right-left, bottom-top);
		Resource.m_Font1.Print(""+m_DemoTimeRemainingLastDrawn, bitmap, 1, left, right, top, bottom);
		// Under five seconds the bubble grows over 300: at 3 it scales to 1.2, at 0 to 1.5.
		if (m_DemoTimeRemainingLastDrawn < 5)
			m_TimeLeft.Scale(1.0f + (5 - m_DemoTimeRemainingLastDrawn)*0.1f, 300);

      bitmap = null;
	}
}
}
