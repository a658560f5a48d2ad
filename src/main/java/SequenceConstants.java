/**
 * Identifiers of all sequences/phases for the entire game
 * and of the global messages sent to them.
 *
 * Overloaded methods:
 *		none
 *
 * Constant interface
 */
public interface SequenceConstants
{
 // no sequence
 final static int   SEQUENCE_NONE = 0;

 // main gameplay loop
 final static int   SEQUENCE_ACTION = 1;

 // application control
 final static int   SEQUENCE_APP = 2;

 // display menu options to choose one mode or the other
 final static int   SEQUENCE_TITLESCREEN = 3;

 // display option configuration screen
 final static int   SEQUENCE_OPTIONS = 4;

 // display screen to configure keyboard
 final static int   SEQUENCE_CONFIGURECONTROLS = 5;

 // random bubbles floating on the screen
 final static int   SEQUENCE_BUBBLES = 6;

 // display credits scene
 final static int   SEQUENCE_CREDITS = 7;

 // display demo version scene
 final static int   SEQUENCE_DEMOVERSION = 8;

 // display hourglass animation
 final static int   SEQUENCE_HOURGLASS = 9;

 // indicator that represents the last enum index
 final static int   SEQUENCE_ENDOFLIST = 10;

 //
 // GLOBAL MESSAGES TO ALL SEQUENCE CLASSES
 //

 // no message to send
 final static int   SEQUENCE_MESSAGE_NONE = 0;

 // one player game selected
 final static int   SEQUENCE_MESSAGE_TITLESCREEN_ONEPLAYERGAME = 1;

 // two player game selected
 final static int   SEQUENCE_MESSAGE_TITLESCREEN_TWOPLAYERGAME = 2;

 // display option configuration screen
 final static int   SEQUENCE_MESSAGE_TITLESCREEN_OPTIONS = 3;

 // options configuration completed
 final static int   SEQUENCE_MESSAGE_OPTIONS_COMPLETED = 4;

 // display controls configuration screen
 final static int   SEQUENCE_MESSAGE_OPTIONS_CONFIGURECONTROLS = 5;

 // controls configuration completed
 final static int   SEQUENCE_MESSAGE_CONFIGURECONTROLS_COMPLETED = 6;

 // controls configuration changed
 final static int   SEQUENCE_MESSAGE_CONFIGURECONTROLS_CONTROLSCHANGED = 7;

 // selected 1 player game
 final static int   SEQUENCE_MESSAGE_GAMETYPE_ONEPLAYER = 8;

 // selected 2 player game
 final static int   SEQUENCE_MESSAGE_GAMETYPE_TWOPLAYER = 9;

 // selected network game
 final static int   SEQUENCE_MESSAGE_GAMETYPE_NETWORK = 10;

 // background setting changed
 final static int   SEQUENCE_MESSAGE_BACKGROUNDCHANGED = 11;

 // send message to title screen stating the user has either quit the game or completed the game
 final static int   SEQUENCE_MESSAGE_QUITGAME = 12;

 // send message to Options screen stating the credits has completed
 final static int   SEQUENCE_MESSAGE_CREDITS_COMPLETED = 13;

 // display credits
 final static int   SEQUENCE_MESSAGE_OPTIONS_CREDITS = 14;

 // audio on
 final static int   SEQUENCE_MESSAGE_AUDIOON = 15;

 // audio off
 final static int   SEQUENCE_MESSAGE_AUDIOOFF = 16;

 // feature disabled
 final static int   SEQUENCE_MESSAGE_FEATUREDISABLED = 17;

 // start demo version timer while the game is paused
 final static int   SEQUENCE_MESSAGE_STARTDEMOTIMER = 18;

 // force demo version to end
 final static int   SEQUENCE_MESSAGE_FORCEENDOFDEMO = 19;

}
