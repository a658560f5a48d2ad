/**
 * Reads and writes cookies through the host page's GetCookieWrapper and SetCookieWrapper
 * functions. Values travel as strings. Without a host page every cookie reads as missing.
 */
public class Cookie
{
		public static	String	Get(String name)
		{
				Object	params[]	=	{ "" };
				
				params[0]	=	name;
				
				if	(Resource.m_HostPage == null)	return	"null";
				
				return	((String)Resource.m_HostPage.call("GetCookieWrapper" ,params));
		}
		
		public static	void	Save(String name ,String value)
		{
				Object	params[]	=	{ "" ,"" };
				
				params[0]	=	name;
				params[1]	=	value;
				
				if	(Resource.m_HostPage != null)	Resource.m_HostPage.call("SetCookieWrapper" ,params);
		}
};
