/*
 * Runs the title screen as a sequence. The constructor parents five animated buttons and an
 * animated title overlay under one group on the stage, and every one of them starts fully
 * transparent. Render advances every object on each call. Then, when IsUpdateNeeded allows, it
 * steps a stage machine: stage 0 starts the fade-in and moves to 200, stage 200 keeps the title
 * tilting and bobbing, stage 10000 starts the fade-out and moves to 11000, and stage 11000 flags
 * the sequence complete. Mouse routes clicks to the buttons, whose actions send sequence messages
 * or call the host page, and Shutdown jumps the machine to 10000.
 */
import wildtangent.webdriver.WTGroup;

public class TitleScreen extends Sequence
{
    private WTGroup          m_OurGroup         = null;
    private AnimatedOverlay  m_OverlayTitle     = null;
    private AnimatedButton   m_Button1Player    = null;
    private AnimatedButton   m_Button2Player    = null;
    private AnimatedButton   m_ButtonOptions    = null;
    private AnimatedButton   m_ButtonHelp       = null;
    private AnimatedButton   m_ButtonQuit       = null;
    /**
     * Shared by every timed Scale, Opacity and Orientation call in stages 0 and 10000, so the
     * title and all buttons fade together.
     */
    private int              m_FadeSpeed        = 500;
    /**
     * Phase sources for stage 200: the sine of each Update(time) result drives the title's tilt
     * and its vertical bob.
     */
    private Rotation         m_Tilt             = null;
    private Rotation         m_Bob              = null;


    //================================================================== TitleScreen ::  Render ============
    public void Render( int time )
    {
        // Children are rendered on every call, before the IsUpdateNeeded gate, so their running
        // fades keep advancing even on calls where the stage machine is not stepped.
        m_OverlayTitle.Render( time );
        m_Button1Player.Render( time );
        m_Button2Player.Render( time );
        m_ButtonOptions.Render( time );
        m_ButtonHelp.Render( time );
        m_ButtonQuit.Render( time );

        // When IsUpdateNeeded returns false, nothing below runs on this call, so any stage change
        // waits for a later call.
        if ( IsUpdateNeeded(time) == false )
              return;

        // The cases are stage values, not counts: 0, 200, 10000 and 11000. Any other value leaves
        // Render doing only the child rendering above.
        switch ( m_CurrentStage ) {

           //------------- 0 ---------------------------------
           case 0:
                // The title is first set outright to scale 10 and then given 0.80 with
                // m_FadeSpeed. It and the buttons also get opacity targets, with the buttons
                // stopping at 200 rather than the title's 255.
                m_OverlayTitle.Scale( 10.0f );
                m_OverlayTitle.Scale( 0.80f, m_FadeSpeed );
                m_OverlayTitle.Opacity( 255, m_FadeSpeed );
                m_Button1Player.Opacity( 200, m_FadeSpeed );
                m_Button2Player.Opacity( 200, m_FadeSpeed );
                m_ButtonOptions.Opacity( 200, m_FadeSpeed );
                m_ButtonHelp.Opacity( 200, m_FadeSpeed );
                m_ButtonQuit.Opacity( 200, m_FadeSpeed );

                // Stage 0 runs once; from here the screen stays in 200 until Shutdown moves it on.
                m_CurrentStage = 200;
                return;

           //------------- 200 -------------------------------
           case 200:
                // Because sin stays between -1 and 1, the tilt stays within -6 to 6 and y within
                // 10 to 14, centred on the 12 set in the constructor. Stage 200 never changes the
                // stage by itself.
                m_OverlayTitle.Orientation( (float)(Math.sin( m_Tilt.Update(time) )*6.0) );
                m_OverlayTitle.SetXY( 0.0f, 12.0f + (float)(Math.sin( m_Bob.Update(time) )*2.0) );
                return;

            //------------- 10000 ------------------------------
            case 10000:

                 // Unlike the other stages, this one null-checks each object. The title turns to
                 // 360 while its opacity goes to 0.
                 if ( m_OverlayTitle != null ) {
                      m_OverlayTitle.Opacity( 0, m_FadeSpeed );
                      m_OverlayTitle.Orientation( 360.0f, m_FadeSpeed );
                 }
                 if ( m_Button1Player != null )
                      m_Button1Player.Opacity( 0, m_FadeSpeed );
                 if ( m_Button2Player != null )
                      m_Button2Player.Opacity( 0, m_FadeSpeed );
                 if ( m_ButtonOptions != null )
                      m_ButtonOptions.Opacity( 0, m_FadeSpeed );
                 if ( m_ButtonHelp != null )
                      m_ButtonHelp.Opacity( 0, m_FadeSpeed );
                 if ( m_ButtonQuit != null )
                      m_ButtonQuit.Opacity( 0, m_FadeSpeed );

                 // The inherited timer is set before moving on. Stage 11000 only raises
                 // m_CurrentSequenceComplete and leaves teardown to Destructor.
                 m_Timer = 1000;
                 m_CurrentStage = 11000;
                 return;

            //------------- 11000 ------------------------------
            case 11000:
                 m_CurrentSequenceComplete = true;
                 return;

            default:
                 return;
        }
    }

    //================================================================== TitleScreen :: Shutdown ===========
    public void Shutdown()
    {
        // we don't actually do anything here except force ourself to move stages
        //  simple stuff like this is fine, but mission critical operations should
        //   always be handled in the next section

        m_CurrentStage = 10000;
    }

    //================================================================== TitleScreen :: ProcessMsg =========
    public void ProcessMessage( int message ) {}

    //================================================================== TitleScreen :: Constructor ========
    public TitleScreen()
    {
        //                  --------------------------------------------
        //                  --------------------------------------------
        //                  -----  B U T T O N S --------------


        // create group, we'll parent every film under this group, allowing us to cleanup easily
        m_OurGroup = Resource.m_Wt.createGroup();
        // The group is added to the stage once, and every button and overlay is parented under it,
        // so Destructor can detach all of them with a single removeObject.
        Resource.m_Stage.addObject( m_OurGroup );
        {
            // Each button gets five identical frame names and five copies of the shared backing
            // image.
            String[] frames =
            {
                "Art/Button/1player_00.wpg",
                "Art/Button/1player_00.wpg",
                "Art/Button/1player_00.wpg",
                "Art/Button/1player_00.wpg",
                "Art/Button/1player_00.wpg"
            };
            String[] backing_frames =
            {
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg"
            };

            m_Button1Player = new AnimatedButton( m_OurGroup, "1 player game", frames, backing_frames, 1000 );
            // Every object starts at opacity 0 so that stage 0 can fade it in.
            m_Button1Player.Opacity( 0 );
            m_Button1Player.SetXY( -35.0f, -7.0f );
        }

        {
            String[] frames =
            {
                "Art/Button/2player_00.wpg",
                "Art/Button/2player_00.wpg",
                "Art/Button/2player_00.wpg",
                "Art/Button/2player_00.wpg",
                "Art/Button/2player_00.wpg"
            };
            String[] backing_frames =
            {
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg"
            };
            m_Button2Player = new AnimatedButton( m_OurGroup, "2 player game", frames, backing_frames, 1000 );
            m_Button2Player.Opacity( 0 );
            m_Button2Player.SetXY( -15.0f, -24.0f );
        }

        {
            String[] frames =
            {
                "Art/Button/options_00.wpg",
                "Art/Button/options_00.wpg",
                "Art/Button/options_00.wpg",
                "Art/Button/options_00.wpg",
                "Art/Button/options_00.wpg"
            };
            String[] backing_frames =
            {
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg"
            };

            m_ButtonOptions = new AnimatedButton( m_OurGroup, "Options", frames, backing_frames, 2000 );
            m_ButtonOptions.Opacity( 0 );
            m_ButtonOptions.SetXY( 10.0f, -14.0f );
        }

        {
            String[] frames =
            {
                "Art/Button/help_00.wpg",
                "Art/Button/help_00.wpg",
                "Art/Button/help_00.wpg",
                "Art/Button/help_00.wpg",
                "Art/Button/help_00.wpg"
            };
            String[] backing_frames =
            {
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg"
            };
            m_ButtonHelp = new AnimatedButton( m_OurGroup, "Help", frames, backing_frames, 2000 );
            m_ButtonHelp.Opacity( 0 );
            m_ButtonHelp.SetXY( 35.0f, -20.0f );
        }

        {
            String[] frames =
            {
                "Art/Button/quit_00.wpg",
                "Art/Button/quit_00.wpg",
                "Art/Button/quit_00.wpg",
                "Art/Button/quit_00.wpg",
                "Art/Button/quit_00.wpg"
            };
            String[] backing_frames =
            {
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg",
                "Art/Button/button_00a.wpg"
            };
            // The quit button alone passes two extra float arguments to AnimatedButton.
            m_ButtonQuit = new AnimatedButton( m_OurGroup, "Quit Game", frames, backing_frames, 1000, 0.60f, 0.70f );
            m_ButtonQuit.Opacity( 0 );
            m_ButtonQuit.SetXY( 20.0f, -30.0f );
        }

        //                  --------------------------------------------
        //                  --------------------------------------------
        //                  -----  T I T L E  L O G O --------------


        {
            String[] frames  =
            {
                "Art/Misc/apoplogo512_00.wpg"
            };
            String[] backing_frames =
            {
                "Art/Misc/apoplogo512_00a.wpg"
            };

            // The overlay is placed at y 12 and z 5. Stage 200 later sets only x and y, bobbing
            // around this same 12.
            m_OverlayTitle = new AnimatedOverlay( m_OurGroup, "Title", 0, frames, backing_frames, 5000 );
            m_OverlayTitle.Opacity( 0 );
            m_OverlayTitle.SetXYZ( 0.0f, 12.0f, 5.0f );
        }

        // Both are read only in stage 200, through Update(time), after stage 0 has run.
        m_Tilt = new Rotation( 0.0025f );
        m_Bob = new Rotation( 0.0015f );
    }

    //================================================================== TitleScreen :: Destructor =========
    public void Destructor()
    {
        // Each child is destroyed and nulled before the group leaves the stage, and the null
        // checks make a second call do nothing. The group itself is removed from the stage, not
        // destroyed, here.
        if ( m_OverlayTitle != null ) {
             m_OverlayTitle.Destructor();
            m_OverlayTitle = null;
        }
        if ( m_Button1Player != null ) {
             m_Button1Player.Destructor();
             m_Button1Player = null;
        }
        if ( m_Button2Player != null ) {
             m_Button2Player.Destructor();
             m_Button2Player = null;
        }
        if ( m_ButtonOptions != null ) {
             m_ButtonOptions.Destructor();
             m_ButtonOptions = null;
        }
        if ( m_ButtonHelp != null ) {
             m_ButtonHelp.Destructor();
             m_ButtonHelp = null;
        }
        if ( m_ButtonQuit != null ) {
             m_ButtonQuit.Destructor();
             m_ButtonQuit = null;
        }
        if ( m_OurGroup != null ) {
             Resource.m_Stage.removeObject( m_OurGroup );
             m_OurGroup = null;
        }
    }

    //================================================================== TitleScreen :: Keyboard ===========
    public void Keyboard( int keycode, boolean state ) {}

    //================================================================== TitleScreen :: Mouse ==============
    public void Mouse( String name, boolean left, boolean right, int x, int y )
    {
        // Once Shutdown has moved the stage to 10000 or beyond, clicks are ignored, so the
        // fade-out is not restarted and no second action is sent.
        if ( m_CurrentStage >= 10000 )
             return;

        // button start one player
        if ( m_Button1Player.Mouse( name, left, right, x, y ) == true ) {
             // Each game-starting action broadcasts its message to all sequences and then shuts
             // this screen down.
             Resource.m_SequenceManager.SendMessageAll( SEQUENCE_MESSAGE_TITLESCREEN_ONEPLAYERGAME );
             Shutdown();
        }

        //button start two player
        if ( m_Button2Player.Mouse( name, left, right, x, y ) == true ) {
             // In the demo version the two-player button sends message 17 instead and leaves the
             // title screen running in stage 200.
             if ( Resource.m_Settings.m_DemoVersion )
                  Resource.m_SequenceManager.SendMessageAll( 17 );
             else {
                 Resource.m_SequenceManager.SendMessageAll( SEQUENCE_MESSAGE_TITLESCREEN_TWOPLAYERGAME );
                 Shutdown();
             }
        }

        //button start options
        if ( m_ButtonOptions.Mouse( name, left, right, x, y ) == true ) {
             Resource.m_SequenceManager.SendMessageAll( SEQUENCE_MESSAGE_TITLESCREEN_OPTIONS );
             Shutdown();
        }

        // button help
        if ( m_ButtonHelp.Mouse( name, left, right, x, y ) == true ) {
             // Help restores the display resolution before the host page opens the help page in a
             // new window. The title screen keeps its current stage.
             Resource.m_Wt.restoreResolution();
             JSEval.eval( Resource.m_HostPage, "window.open( 'Web/help.htm' )" );
        }

        // button quit game
        if ( m_ButtonQuit.Mouse( name, left, right, x, y ) == true ) {
             // Outside the demo, quitting is handed to a host page function chosen by the download
             // or online setting, with no Shutdown. The demo sends message 19 and shuts down.
             if ( Resource.m_Settings.m_DemoVersion == false ) {
                  if ( Resource.m_Settings.m_DownloadVersion )
                       Resource.m_HostPage.call( "QuitDownloadVersion", null );
                  else
                       Resource.m_HostPage.call( "QuitOnlineVersion", null );
             } else {
                 Resource.m_SequenceManager.SendMessageAll( 19 );
                 Shutdown();
             }
        }
    }

    //================================================================== TitleScreen :: Joystick ===========
    public void Joystick( int which, int x, int y, boolean buttonstatus[] ) {}
}
