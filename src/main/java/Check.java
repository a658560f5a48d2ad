import java.applet.Applet;

import wildtangent.webdriver.wt3dLib;

public class Check extends Applet
	{
	/**
	 * Returns false if constructing the webdriver library object throws an Exception.
	 */
	public boolean CheckIntegrity()
		{
		try
			{
			//Try accessing one class from the webdriver package.
			wt3dLib ControlLib = new wt3dLib();
			ControlLib = null;
			return true;
			}
		catch(Exception _e)
			{
			return false;
			}
		}
	}
