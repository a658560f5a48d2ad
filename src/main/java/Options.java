/*
 * Builds and runs the options screen. The constructor places three animated buttons (OK, configure
 * controls, credits), four on/off toggle buttons and two overlays into one stage group, and every
 * element starts invisible. Render advances each element's animation on every call, then steps a
 * stage number kept in the Sequence base. Stage 0 fades everything in and moves to 200, where
 * nothing happens until Shutdown sets 10000. Stage 10000 fades everything out and moves to 11000,
 * which marks the sequence complete. Mouse passes each event to every button in turn, saving
 * toggle choices to settings and cookies or broadcasting messages through the sequence manager.
 */
import wildtangent.webdriver.WTGroup;

public class Options extends Sequence
{
	/**
	 * The one group that holds every element of this screen; it is added to the stage in the
	 * constructor and removed from it last in Destructor.
	 */
	private WTGroup			m_OurGroup = null;
	private AnimatedOverlay	m_OverlayTitle = null;
	private AnimatedOverlay	m_OverlayToggles = null;
	private Button			m_ButtonFullscreen = null;
	private Button			m_ButtonJoystick = null;
	private Button			m_ButtonAudio = null;
	private Button			m_ButtonBackground = null;
	private AnimatedButton	m_ButtonOk = null;
	private AnimatedButton	m_ButtonConfigureControls = null;
	private AnimatedButton	m_ButtonCredits = null;
	/**
	 * Interval handed to every Opacity, Scale and Orientation animation started in Render, so
	 * fade-in and fade-out take the same time.
	 */
	private int				m_FadeSpeed = 500;

	public Options()
	{
         // Create our group
         m_OurGroup = Resource.m_Wt.createGroup();
         // Adding the group to the stage here places every element created below into the scene,
         // and Destructor takes them all out by removing this one group.
         Resource.m_Stage.addObject(m_OurGroup);
         {
                  // Create ok button
                  String [] images = { "Art/Button/ok_00.wpg", "Art/Button/ok_00.wpg", "Art/Button/ok_00.wpg", "Art/Button/ok_00.wpg", "Art/Button/ok_00.wpg" };
                  String [] alpha_images = { "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg" };
				  // All five entries name the same image, so this button shows one picture in any
				  // state; each element below starts at opacity 0 and only appears when stage 0 of
				  // Render fades it in.
				  m_ButtonOk = new AnimatedButton( m_OurGroup, "Ok", images, alpha_images, 1000 );
				  m_ButtonOk.Opacity( 0 );
				  m_ButtonOk.SetXY( 0.0f, -26.0f );
         }
         {
                  // Create toggles overlay
                  String [] images = { "Art/Overlay/toggles_00.wpg" };
                  String [] alpha_images = { "Art/Overlay/toggles_00a.wpg" };
				  m_OverlayToggles = new AnimatedOverlay( m_OurGroup, "Options", 0, images, alpha_images, 5000 );
				  m_OverlayToggles.SetXY( -6.0f, 2.0f);
				  m_OverlayToggles.Opacity( 0 );
		 }
         {
                  // Create fullscreen
                  String [] images = { "Art/Button/off_00.wpg", "Art/Button/off_00.wpg", "Art/Button/on_00.wpg", "Art/Button/on_00.wpg", "Art/Button/on_00.wpg" };
                  String [] alpha_images = { "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg" };
				  // The first two entries use the off image and the last three the on image, and
				  // SetDepressed picks the starting look; the four toggles share this layout,
				  // stacked at x 16 with y dropping by 7 each time: 12.6, 5.6, -1.6, -8.6.
				  m_ButtonFullscreen = new Button( m_OurGroup, "Fullscreen", images, alpha_images, 2000 );
				  m_ButtonFullscreen.Scale( 0.3f );
				  m_ButtonFullscreen.Opacity( 0 );
				  m_ButtonFullscreen.SetXY( 16.0f, 12.6f );
				  // 5 is the fullscreen init status
				  if( Resource.m_Wt.getInitStatus(5) ) 
					  m_ButtonFullscreen.SetDepressed(true);
         }
         {
                  // Create Joystick
                  String [] images = { "Art/Button/off_00.wpg", "Art/Button/off_00.wpg", "Art/Button/on_00.wpg", "Art/Button/on_00.wpg", "Art/Button/on_00.wpg" };
                  String [] alpha_images = { "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg" };
				  m_ButtonJoystick = new Button( m_OurGroup, "Joystick", images, alpha_images, 2000 );
				  m_ButtonJoystick.Scale( 0.3f );
				  m_ButtonJoystick.Opacity( 0 );
				  m_ButtonJoystick.SetXY( 16.0f, 5.6f );
				  // Toggles start from the value held in settings, so reopening the screen shows
				  // the current choice.
				  m_ButtonJoystick.SetDepressed( Resource.m_Settings.m_JoystickOn );
         }
         {
                  // Create Audio
                  String [] images = { "Art/Button/off_00.wpg", "Art/Button/off_00.wpg", "Art/Button/on_00.wpg", "Art/Button/on_00.wpg", "Art/Button/on_00.wpg" };
                  String [] alpha_images = { "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg" };
				  m_ButtonAudio = new Button( m_OurGroup, "Audio", images, alpha_images, 2000 );
				  m_ButtonAudio.Scale( 0.3f );
				  m_ButtonAudio.Opacity( 0 );
				  m_ButtonAudio.SetXY( 16.0f, -1.6f );
				  m_ButtonAudio.SetDepressed( Resource.m_Settings.m_AudioOn );
		 }
         {
                  // Create Background
                  String [] images = { "Art/Button/off_00.wpg", "Art/Button/off_00.wpg", "Art/Button/on_00.wpg", "Art/Button/on_00.wpg", "Art/Button/on_00.wpg" };
                  String [] alpha_images = { "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg" };
				  m_ButtonBackground = new Button( m_OurGroup, "Background", images, alpha_images, 2000 );
				  m_ButtonBackground.Scale( 0.3f );
				  m_ButtonBackground.Opacity( 0 );
				  m_ButtonBackground.SetXY( 16.0f, -8.6f );
				  m_ButtonBackground.SetDepressed( Resource.m_Settings.m_BackgroundOn );
		 }
         {
                  // Create configure controls button
                  String [] images = { "Art/Button/keyconfig_00.wpg", "Art/Button/keyconfig_00.wpg", "Art/Button/keyconfig_00.wpg", "Art/Button/keyconfig_00.wpg", "Art/Button/keyconfig_00.wpg" };
                  String [] alpha_images = { "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg" };
				  m_ButtonConfigureControls = new AnimatedButton( m_OurGroup, "Configure Controls", images, alpha_images, 2000 );
				  m_ButtonConfigureControls.Opacity( 0 );
				  m_ButtonConfigureControls.SetXY( 34.0f, -18.0f );
         }
         {
                  // Create credits button
                  String [] images = { "Art/Button/credits_00.wpg", "Art/Button/credits_00.wpg", "Art/Button/credits_00.wpg", "Art/Button/credits_00.wpg", "Art/Button/credits_00.wpg" };
                  String [] alpha_images = { "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg" };
				  m_ButtonCredits = new AnimatedButton( m_OurGroup, "Credits", images, alpha_images, 2000 );
				  m_ButtonCredits.Opacity( 0 );
				  m_ButtonCredits.SetXY( -34.0f, -18.0f );
         }
         {
                  // Create options title
                  String [] images = { "Art/Overlay/optionstitle_00.wpg" };
                  String [] alpha_images = { "Art/Overlay/optionstitle_00a.wpg" };
				  m_OverlayTitle = new AnimatedOverlay( m_OurGroup, "Options", 0, images, alpha_images, 5000 );
				  m_OverlayTitle.SetXY( 0.0f, 26.0f );
				  m_OverlayTitle.Opacity( 0 );
         }
	}

	public void Destructor()
	{
		// Each element is destroyed and nulled only if still present, so a second Destructor call
		// does nothing; the group leaves the stage only after its members are destroyed.
		if( m_OverlayTitle != null )
		{
			m_OverlayTitle.Destructor();
			m_OverlayTitle = null;
		}

		if( m_OverlayToggles != null )
		{
			m_OverlayToggles.Destructor();
			m_OverlayToggles = null;
		}

		if( m_ButtonOk != null )
		{
			m_ButtonOk.Destructor();
			m_ButtonOk = null;
		}

		if( m_ButtonConfigureControls != null )
		{
			m_ButtonConfigureControls.Destructor();
			m_ButtonConfigureControls = null;
		}

		if( m_ButtonCredits != null )
		{
			m_ButtonCredits.Destructor();
			m_ButtonCredits = null;
		}

		if( m_ButtonFullscreen != null )
		{
			m_ButtonFullscreen.Destructor();
			m_ButtonFullscreen = null;
		}

		if( m_ButtonJoystick != null )
		{
			m_ButtonJoystick.Destructor();
			m_ButtonJoystick = null;
		}

		if( m_ButtonAudio != null )
		{
			m_ButtonAudio.Destructor();
			m_ButtonAudio = null;
		}

		if( m_ButtonBackground != null )
		{
			m_ButtonBackground.Destructor();
			m_ButtonBackground = null;
		}

		if( m_OurGroup != null )
		{
			Resource.m_Stage.removeObject( m_OurGroup );
			m_OurGroup = null;
		}
	}

	/**
	 * Incoming sequence messages are ignored by this screen.
	 */
	public void ProcessMessage( int message )
	{
	}

	/**
	 * Moving to stage 10000 starts the fade-out on the next Render update, and Mouse stops
	 * handling clicks once this value is reached.
	 */
	public void Shutdown()
	{
		// Enter the ending stage
		m_CurrentStage = 10000;
	}

	/**
	 * Every element is rendered before the IsUpdateNeeded check, so running fades keep advancing
	 * even on calls where the stage does not step; the nine fields are used without null checks,
	 * so Render must not run after Destructor.
	 */
	public void Render(int elapsed)
	{
		// Proper render order
		m_OverlayTitle.Render( elapsed );
		m_OverlayToggles.Render( elapsed );
		m_ButtonOk.Render( elapsed );
		m_ButtonFullscreen.Render( elapsed );
		m_ButtonConfigureControls.Render( elapsed );
		m_ButtonCredits.Render( elapsed );
		m_ButtonJoystick.Render( elapsed );
		m_ButtonAudio.Render( elapsed );
		m_ButtonBackground.Render( elapsed );

		// Only the stage switch below is gated; a stage with no case, such as idle stage 200, does
		// nothing.
		if( !IsUpdateNeeded( elapsed ) )
			return;

		// Render based upon current stage
		switch( m_CurrentStage )
		{
		// The title jumps to ten times its size and shrinks back to 1 while fading to 255, and
		// everything else fades only to 200, leaving the buttons slightly translucent; with no
		// case for 200, the screen then stays idle until Shutdown.
		case 0:
		{
			// Update a stage that happens right away
			{
				m_OverlayTitle.Scale( 10.0f );
				m_OverlayTitle.Scale( 1.0f, m_FadeSpeed );
				m_OverlayTitle.Opacity( 255, m_FadeSpeed );
			}
			{
				m_OverlayToggles.Opacity( 255, m_FadeSpeed );
			}

			{
				m_ButtonFullscreen.Opacity( 200, m_FadeSpeed );
			}

			{
				m_ButtonJoystick.Opacity( 200, m_FadeSpeed );
			}

			{
				m_ButtonAudio.Opacity( 200, m_FadeSpeed );
			}

			{
				m_ButtonBackground.Opacity( 200, m_FadeSpeed );
			}

			{
				m_ButtonConfigureControls.Opacity( 200, m_FadeSpeed );
			}
			{
				m_ButtonCredits.Opacity( 200, m_FadeSpeed );
			}
			{
				m_ButtonOk.Opacity( 200, m_FadeSpeed );
			}

			// Enter the idle stage
			m_CurrentStage = 200;
			break;
		}

		// The title also turns a full 360 degrees as it fades; m_Timer is set to 1000 and stage
		// 11000 marks the sequence complete on its next update.
		case 10000:
		{
			// We're ending, fade out everything
			if( m_OverlayTitle != null )
			{
				m_OverlayTitle.Opacity( 0, m_FadeSpeed );
				m_OverlayTitle.Orientation( 360.0f, m_FadeSpeed );
			}
			if( m_OverlayToggles != null )
			{
				m_OverlayToggles.Opacity( 0, m_FadeSpeed );
			}
			if( m_ButtonOk != null )
			{
				m_ButtonOk.Opacity( 0, m_FadeSpeed );
			}
			if( m_ButtonConfigureControls != null )
			{
				m_ButtonConfigureControls.Opacity( 0, m_FadeSpeed );
			}
			if( m_ButtonCredits != null )
			{
				m_ButtonCredits.Opacity( 0, m_FadeSpeed );
			}

			if( m_ButtonFullscreen != null )
			{
				m_ButtonFullscreen.Opacity( 0, m_FadeSpeed );
			}
			if( m_ButtonJoystick != null )
			{
				m_ButtonJoystick.Opacity( 0, m_FadeSpeed );
			}
			if( m_ButtonAudio != null )
			{
				m_ButtonAudio.Opacity( 0, m_FadeSpeed );
			}
			if( m_ButtonBackground != null )
			{
				m_ButtonBackground.Opacity( 0, m_FadeSpeed );
			}

			// Wait for animation to end
			m_Timer = 1000;
			m_CurrentStage = 11000;
			break;
		}

		// The completion flag is set on every update that reaches here, and the stage never
		// changes again.
		case 11000:
		{
			// Wait for it ...
			m_CurrentSequenceComplete = true;
			break;
		}
		};
	}

	public void Keyboard(int key, boolean down)
	{
	}

	/**
	 * All buttons get the same event in turn, with no else between them, and a button whose Mouse
	 * returns true counts as pressed.
	 */
	public void Mouse(String name, boolean lbuttonpressed, boolean rbuttonpressed, int x, int y)
	{
		// If we're ending, disallow mouse clicks
		if( m_CurrentStage >= 10000 )
			return;

		// The message goes out before Shutdown, so the other sequences receive the choice as this
		// one starts fading out.
		if( m_ButtonOk.Mouse( name, lbuttonpressed, rbuttonpressed, x, y ) )
		{
			// Quit?
			Resource.m_SequenceManager.SendMessageAll( SEQUENCE_MESSAGE_OPTIONS_COMPLETED );
			Shutdown();
		}
		if( m_ButtonFullscreen.Mouse( name, lbuttonpressed, rbuttonpressed, x, y ) )
		{			
			// When fullscreen is on, the resolution is restored and the toggle turned off;
			// otherwise the launch size is tried and the toggle stays on only if setResolution
			// succeeds, so a failed 800 by 600 attempt leaves it off and logs "Options==> 800x600
			// fullscreen failed."
			if( Resource.m_Wt.getInitStatus(5) ) 
			{
				Resource.m_Wt.restoreResolution();
				m_ButtonFullscreen.SetDepressed( false );
			}
			else
			{
				boolean result = Resource.m_Wt.setResolution( Resource.m_Settings.m_LaunchWidth, Resource.m_Settings.m_LaunchHeight );
				m_ButtonFullscreen.SetDepressed( result );
				if( !result )
				{
					Resource.m_Wt.outDebugString( "Options==> " + Resource.m_Settings.m_LaunchWidth + "x" + Resource.m_Settings.m_LaunchHeight + " fullscreen failed." );
				}
			}
		}
		if( m_ButtonConfigureControls.Mouse( name, lbuttonpressed, rbuttonpressed, x, y ) )
		{
			// Switch sequence
			Resource.m_SequenceManager.SendMessageAll( SEQUENCE_MESSAGE_OPTIONS_CONFIGURECONTROLS );
			Shutdown();
		}
		if( m_ButtonCredits.Mouse( name, lbuttonpressed, rbuttonpressed, x, y ) )
		{
			// Switch sequence
			Resource.m_SequenceManager.SendMessageAll( SEQUENCE_MESSAGE_OPTIONS_CREDITS );
			Shutdown();
		}
		if( m_ButtonJoystick.Mouse( name, lbuttonpressed, rbuttonpressed, x, y ) )
		{
			// In the demo version the toggle is forced back off and message 17 is broadcast
			// instead of saving anything.
			if( Resource.m_Settings.m_DemoVersion )
			{
				m_ButtonJoystick.SetDepressed( false );
				Resource.m_SequenceManager.SendMessageAll( 17 );
			}
			else
			{
				// The setting is read back from the button after its Mouse call, and the cookie
				// stores it as On or Off.
				Resource.m_Settings.m_JoystickOn = m_ButtonJoystick.GetDepressed();
				Cookie.Save( "Joystick", Resource.m_Settings.m_JoystickOn ? "On" : "Off" );
			}
		}
		if( m_ButtonAudio.Mouse( name, lbuttonpressed, rbuttonpressed, x, y ) )
		{
			// Settings are updated and saved before the sound manager is switched, and then one of
			// two messages reports which way audio went.
			Resource.m_Settings.m_AudioOn = m_ButtonAudio.GetDepressed();
			Cookie.Save( "Audio", Resource.m_Settings.m_AudioOn ? "On" : "Off" );
			Resource.m_SoundManager.SetEnable( Resource.m_Settings.m_AudioOn );
			if( Resource.m_Settings.m_AudioOn )
			{
				Resource.m_SequenceManager.SendMessageAll( SEQUENCE_MESSAGE_AUDIOON );
			}
			else
			{
				Resource.m_SequenceManager.SendMessageAll( SEQUENCE_MESSAGE_AUDIOOFF );
			}
		}
		if( m_ButtonBackground.Mouse( name, lbuttonpressed, rbuttonpressed, x, y ) )
		{
			// Same read-and-save pattern as audio, followed by one change message whichever way
			// the toggle went.
			Resource.m_Settings.m_BackgroundOn = m_ButtonBackground.GetDepressed();
			Cookie.Save( "Background", Resource.m_Settings.m_BackgroundOn ? "On" : "Off" );
			Resource.m_SequenceManager.SendMessageAll( SEQUENCE_MESSAGE_BACKGROUNDCHANGED );
		}
	}

	public void Joystick( int id, int x, int y, boolean [] buttons )
	{
	}
}
