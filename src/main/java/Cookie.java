/**
 * Reads and writes cookies through the host page's GetCookieWrapper and SetCookieWrapper
 * functions. Values travel as strings.
 */
public class Cookie
{
		public static	String	Get(String name)
		{
				Object	params[]	=	{ "" };
				
				params[0]	=	name;
				
				return	((String)Resource.m_HostPage.call("GetCookieWrapper" ,params));
		}
		
		public static	void	Save(String name ,String value)
		{
				Object	params[]	=	{ "" ,"" };
				
				params[0]	=	name;
				params[1]	=	value;
				
				Resource.m_HostPage.call("SetCookieWrapper" ,params);
		}
};
