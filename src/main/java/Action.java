/*
 * Runs one game session as a stage machine that Render advances each frame. A game-type message
 * sets the stage to 25. Stage 28 then builds a Playfield and assigns board owners, and stages 35
 * to 47 speed up the computer, ready the board and start play. Stage 50 drops rows until the game
 * ends and then loops back for another round or goes to game over. Shutdown, which a Quit click
 * triggers, jumps to the fade-out at 10000 and completion at 11000. m_Pause is shared by Mouse,
 * Render, Keyboard and Joystick, and it freezes the Playfield and the stages while the buttons
 * keep animating.
 */
import wildtangent.webdriver.WTGroup;

public class Action extends Sequence
 implements KeyboardConstants, GameConstants, BoardConstants
{
 private WTGroup   m_OurGroup         = null;
 private Playfield m_Playfield        = null;
 private AnimatedButton m_ButtonQuit  = null;
 private AnimatedButton m_ButtonPause = null;
 /**
  * Milliseconds left until the next row drop; stage 50 lets it go negative and then adds 3500.
  */
 private int    m_DropRowDelay        = 0;
 /**
  * Sound cache IDs; -1 means not cached, and Destructor checks for it before removing.
  */
 private int    m_SoundGameover       = -1;
 private int    m_SoundStartgame      = -1;
 /**
  * Stays -1 until ProcessMessage receives a game-type message.
  */
 private int       m_GameType         = -1;
 private int    m_FadeSpeed           = 500;
 /**
  * Computer think delay; it starts at 250 and shrinks by 11 each round, down to a floor of 80.
  */
 private int     m_AiThoughtDelay     = 250;
 private AnimatedOverlay m_OverlayGameOver  = null;
 private PieceCache      m_PieceCache       = null;
 private boolean         m_Pause            = false;

  //-------------------------------------------------------------------
  // Render: per frame
  //-------------------------------------------------------------------
  public void Render(int ElapsedTime)
  {
   m_OverlayGameOver.Render(ElapsedTime);
   m_ButtonQuit.Render(ElapsedTime);
   if(m_ButtonPause!=null) m_ButtonPause.Render(ElapsedTime);
   // While paused, only the overlay and the two buttons animate; the Playfield and the stage
   // machine are skipped entirely.
   if(m_Pause) return;

   if(m_Playfield!=null) m_Playfield.Render(ElapsedTime); 
   // Stages change only on frames where the inherited IsUpdateNeeded returns true.
   if(IsUpdateNeeded(ElapsedTime)==false) return;

   //---------------------------------------------------------------
   // E X E C U T E
   //---------------------------------------------------------------
   switch(m_CurrentStage)
    {
     case 25:
      // Both branches lead to stage 28, so a network game and a local game proceed identically
      // here.
      if(m_GameType!=GAME_TYPE_NETWORK) { m_CurrentStage = 28; break; }
      m_CurrentStage = 28;
     break;
     case 28:
      // Stage 28 builds a fresh Playfield each time a game-type message restarts the loop, after
      // releasing the previous one.
      if(m_Playfield!=null) m_Playfield.Destructor();
      m_Playfield = new Playfield(m_OurGroup, m_GameType, m_PieceCache);
      m_Playfield.SetXYZ(0.0f, 0.0f, 20.0f);
      for(int s = 0; s < m_Playfield.m_Board.length; s++) {
       // Board s takes row s of the control settings, so m_Control needs at least one row per
       // board and five entries in each row.
       m_Playfield.m_Board[s].SetControls(Resource.m_Settings.m_Control[s][0], Resource.m_Settings.m_Control[s][1], 
                                          Resource.m_Settings.m_Control[s][2], Resource.m_Settings.m_Control[s][3], 
                                          Resource.m_Settings.m_Control[s][4]); }

      m_SoundStartgame = Resource.m_SoundManager.Cache("Audio/Startgame.wwv", 7000);
      m_SoundGameover  = Resource.m_SoundManager.Cache("Audio/Gameover.wwv", 7000);
      // Fades both buttons up to opacity 200 over m_FadeSpeed milliseconds, as each round begins.
      m_ButtonQuit.Opacity(200, m_FadeSpeed);
      if(m_ButtonPause!=null) m_ButtonPause.Opacity(200, m_FadeSpeed);

      switch(m_GameType)
       {
        // One player is human against computer, two players are two humans, and a network game is
        // human against a network player.
        case GAME_TYPE_ONEPLAYER: 
         m_Playfield.m_Board[0].SetType(BOARD_TYPE_HUMAN);
         m_Playfield.m_Board[1].SetType(BOARD_TYPE_COMPUTER);
         m_Playfield.m_Board[1].SetAiThoughtDelay(m_AiThoughtDelay);
        break;
        case GAME_TYPE_TWOPLAYER:
         m_Playfield.m_Board[0].SetType(BOARD_TYPE_HUMAN);
         m_Playfield.m_Board[1].SetType(BOARD_TYPE_HUMAN);
        break;
        case GAME_TYPE_NETWORK: 
         m_Playfield.m_Board[0].SetType(BOARD_TYPE_HUMAN);
         m_Playfield.m_Board[1].SetType(BOARD_TYPE_NETWORK);
        break;
       }
      m_CurrentStage = 30;
     break;
     case 30:
      // For a network game nothing shown here moves past stage 30.
      if(m_GameType!=GAME_TYPE_NETWORK) { m_CurrentStage = 35; break; }
     break;
     case 35:
      m_PieceCache.Randomize();
      // Runs once per round, including the first, so the first game uses 239. The 16th round
      // computes 250 - 176 = 74, which is clamped to 80.
      m_AiThoughtDelay -= 11;
      if(m_AiThoughtDelay<80) m_AiThoughtDelay = 80;
      if(m_GameType==GAME_TYPE_ONEPLAYER) {
       // The delay is pushed to every board, not only the computer one, and only in one-player
       // games.
       for(int s=0; s<m_Playfield.m_Board.length; s++){ m_Playfield.m_Board[s].SetAiThoughtDelay(m_AiThoughtDelay); }}
      m_CurrentStage = 40;
     break;
     case 40:
      if(m_GameType!=GAME_TYPE_NETWORK) { m_CurrentStage = 43; break; }
     break;
     case 43:
      if(m_GameType!=GAME_TYPE_NETWORK) { m_CurrentStage = 45; break; }
     break;
     case 45:
      m_Playfield.Ready(); 
      // Gives a 2000 ms pause between Ready and Start.
      m_Timer = 2000;
      m_CurrentStage = 47; 
     break;
     case 47:
      Resource.m_SoundManager.Play(m_SoundStartgame, false);
      // Zeroing the delay makes the first stage-50 frame drop a row at once. For example, an
      // ElapsedTime of 16 gives -16, which triggers a drop and leaves 3484.
      m_DropRowDelay = 0;
      m_Playfield.Start();
      m_CurrentStage = 50;
     break;
     case 50: 
      m_DropRowDelay -= ElapsedTime;
      // Adding 3500 to the negative remainder carries the overshoot forward, so the drops average
      // one every 3500 ms regardless of frame length.
      if(m_DropRowDelay < 0){ m_Playfield.DropRow(); m_DropRowDelay += 3500; }
      if(m_Playfield.GameHasEnded())
       {
        Resource.m_SoundManager.Play(m_SoundGameover, false);
        m_Playfield.SetGameOver();
        m_Timer = 2500;
        // In a one-player game a human win starts the next, faster round and a loss shows game
        // over. The other types always loop back to stage 30.
        if(m_GameType==GAME_TYPE_ONEPLAYER) {
         if(m_Playfield.m_Board[0].GetWinStatus()==true) m_CurrentStage = 30;
         else m_CurrentStage = 200;
         break; }
        m_CurrentStage = 30;
       }
     break;
     case 200:
      // Snaps the overlay to ten times its size and then shrinks it to normal while fading in, so
      // it appears to zoom toward the viewer.
      m_OverlayGameOver.Scale(10.0f);
      m_OverlayGameOver.Scale(1.0f, m_FadeSpeed);
      m_OverlayGameOver.Opacity(255, m_FadeSpeed);
      // No case handles stage 300, so the loop idles there until Shutdown or a new game-type
      // message.
      m_CurrentStage = 300;
     break;
     case 10000:
      if(m_ButtonQuit!=null)    m_ButtonQuit.Opacity(0, 800);
      if(m_ButtonPause!=null)   m_ButtonPause.Opacity(0, 800);
      if(m_OverlayGameOver!=null)   m_OverlayGameOver.Opacity(0, 800);
      if(m_Playfield!=null) m_Playfield.HideElements();
      m_Timer = 800;
      m_CurrentStage = 11000;
     break;
     case 11000:
      // The stage stays at 11000, so the completion flag is set again on every later update.
      m_CurrentSequenceComplete = true;
     break;
    }
  }

  //-------------------------------------------------------------------
  // Shutdown
  //-------------------------------------------------------------------
  public void Shutdown()
  {
   // Jumps to the fade-out from whatever stage is running and zeroes any delay an earlier stage
   // left in m_Timer.
   m_CurrentStage = 10000;
   m_Timer = 0;
  }

  //-------------------------------------------------------------------
  // ProcessMessage
  //-------------------------------------------------------------------
  public void ProcessMessage(int MessageID)
   {
    // Message IDs other than the three game types are ignored.
    switch(MessageID)
     {
      // Each game-type message selects its game type and restarts the loop.
      case SEQUENCE_MESSAGE_GAMETYPE_ONEPLAYER: m_GameType = GAME_TYPE_ONEPLAYER; m_CurrentStage = 25; break;
      case SEQUENCE_MESSAGE_GAMETYPE_TWOPLAYER: m_GameType = GAME_TYPE_TWOPLAYER; m_CurrentStage = 25; break;
      case SEQUENCE_MESSAGE_GAMETYPE_NETWORK:   m_GameType = GAME_TYPE_NETWORK;   m_CurrentStage = 25; break;
     }
   }

  //-------------------------------------------------------------------
  // Constructor
  //-------------------------------------------------------------------
  public Action() 
   {
    // Every visual this sequence creates is parented to this group; Destructor removes it from the
    // stage last.
    m_OurGroup = Resource.m_Wt.createGroup(); Resource.m_Stage.addObject(m_OurGroup);

    // A single piece cache is created here and handed to each Playfield that stage 28 builds, so
    // it outlives the rounds.
    m_PieceCache = new PieceCache(200, 6);

    {
     String[] fq = new String[]{"Art/Button/quit_00.wpg", "Art/Button/quit_00.wpg", "Art/Button/quit_00.wpg", "Art/Button/quit_00.wpg", "Art/Button/quit_00.wpg"};
     String[] mq = new String[]{"Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg"};
     // All five frames use the same image, and the button bobs between scales 0.6 and 0.7.
     m_ButtonQuit = new AnimatedButton(m_OurGroup, "Quit",  fq, mq, 1000, 0.6f, 0.7f);
     m_ButtonQuit.Opacity(0);
     m_ButtonQuit.SetXY(0.0f, -30.0f);
    }
    if(m_GameType!=GAME_TYPE_NETWORK)
    {
     String[] fm = new String[]{"Art/Button/pause_00.wpg", "Art/Button/pause_00.wpg",  "Art/Button/pause_00.wpg",  "Art/Button/pause_00.wpg",  "Art/Button/pause_00.wpg"};
     String[] mm = new String[]{"Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg"};
     m_ButtonPause = new AnimatedButton(m_OurGroup, "Pause", fm, mm, 1000, 0.6f, 0.7f);
     m_ButtonPause.Opacity(0);
     m_ButtonPause.SetXY(0.0f, -18.0f);
    }
    
    {
     String[] fg = new String[]{"Art/Messages/gameover_00.wpg"};
     String[] mg = new String[]{"Art/Messages/gameover_00a.wpg"};
     // The overlay starts invisible and is revealed only at stage 200.
     m_OverlayGameOver = new AnimatedOverlay(m_OurGroup, "Controls", 0, fg, mg, 3000);
     m_OverlayGameOver.SetXY(0.0f, 0.0f);
     m_OverlayGameOver.Opacity(0);
    }

    if(Resource.m_Settings.m_DemoVersion==true)     Resource.m_SequenceManager.SendMessageAll(18);
    // Download builds notify the host page, but only when one is present.
    if(Resource.m_Settings.m_DownloadVersion==true && Resource.m_HostPage!=null) Resource.m_HostPage.call("start_product", null);
   }

  //-------------------------------------------------------------------
  // Destructor
  //-------------------------------------------------------------------
  public void Destructor()
  {
   // Releases the overlay, buttons, sounds and Playfield before removing the group that holds
   // them.
   if(m_OverlayGameOver!=null) {m_OverlayGameOver.Destructor(); m_OverlayGameOver = null; }
   if(m_ButtonQuit!=null) {m_ButtonQuit.Destructor(); m_ButtonQuit = null; }
   if(m_ButtonPause!=null) {m_ButtonPause.Destructor(); m_ButtonPause = null; }
   if(m_SoundGameover!=-1) Resource.m_SoundManager.Remove(m_SoundGameover);
   if(m_SoundStartgame!=-1) Resource.m_SoundManager.Remove(m_SoundStartgame);
   if(m_Playfield!=null) { m_Playfield.Destructor(); m_Playfield = null; }
   if(m_OurGroup!=null)  { Resource.m_Stage.removeObject(m_OurGroup); m_OurGroup = null; }
   m_PieceCache = null;
  }

  //-------------------------------------------------------------------
  // Keyboard
  //-------------------------------------------------------------------
  public void Keyboard(int KeyID, boolean bKeyDown)
   { 
    // Input is dropped while paused and before stage 28 has built a Playfield.
    if(m_Pause || m_Playfield==null) return;
    m_Playfield.Keyboard(KeyID, bKeyDown); 
   }

  //-------------------------------------------------------------------
  // Mouse
  //-------------------------------------------------------------------
  public void Mouse(String MeshHit, boolean bLeftButtonDown, boolean bRightButtonDown, int ScreenX, int ScreenY)
   {
    // Once Shutdown has started, clicks are ignored, so Quit cannot be sent twice.
    if(m_CurrentStage>=10000) return;
    if(m_ButtonQuit.Mouse(MeshHit, bLeftButtonDown, bRightButtonDown, ScreenX, ScreenY)==true)
     { m_Pause = false; Resource.m_SequenceManager.SendMessageAll(SEQUENCE_MESSAGE_QUITGAME); Shutdown(); }
    if(m_ButtonPause!=null)
     { if(m_ButtonPause.Mouse(MeshHit, bLeftButtonDown, bRightButtonDown, ScreenX, ScreenY)==true) m_Pause = !m_Pause; }
   }

  //-------------------------------------------------------------------
  // Joystick
  //-------------------------------------------------------------------
  public void Joystick(int Which, int X, int Y, boolean[] buttons)
   { 
    // Follows the same gating as Keyboard.
    if(m_Pause || m_Playfield==null) return;
    m_Playfield.Joystick(Which, X, Y, buttons); 
   }
}
