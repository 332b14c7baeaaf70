/*
 * Wraps Swing's UIManager to list the installed look-and-feels and to set one, either by class
 * name or chosen from the os.name system property. Both listing methods read the installed set in
 * the same order, so a name and a class name at the same index describe the same look-and-feel.
 */
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * L&Fの変更を行うクラスです。
 */
public class RJDGDJWSUIManager
{
	private static final String CLASSNAME = "RJDGDJWSUIManager";

	/**
	 * 動的にクラスを読み込み、指定されたクラスのＬ＆Ｆに変更する。<br>
	 *
	 * @param inClassName 設定したいＬ＆Ｆクラスのフルネーム
	 */
	public static void setLookAndFeel(String inClassName) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException
	{
		// Loads the named class and installs it, leaving all four exceptions to the caller.
		UIManager.setLookAndFeel(inClassName);
	}

	/**
	 * インストールされているＬ＆Ｆクラスの名前を取得する。<br>
	 *
	 * @return インストールされているＬ＆Ｆクラスの名前の配列を返す。<br>
	 */
	public static String[] getInstalledLookAndFeelClassNames()
	{
		String[] ret = new String[0];
		UIManager.LookAndFeelInfo[] lfs = UIManager.getInstalledLookAndFeels();
		// A null installed list gives an empty array rather than null.
		if (lfs == null)
		{
			return ret;
		}
		else
		{
			ret = new String[lfs.length];
			for (int i = 0; i < lfs.length; i++)
			{
				ret[i] = lfs[i].getClassName();
			}
		}
		return ret;
	}

	/**
	 * インストールされているＬ＆Ｆの名前を取得する。<br>
	 *
	 * @return インストールされているＬ＆Ｆの名前の配列を返す。<br>
	 */
	public static String[] getInstalledLookAndFeelNames()
	{
		String[] ret = new String[0];
		UIManager.LookAndFeelInfo[] lfs = UIManager.getInstalledLookAndFeels();
		if (lfs == null)
		{
			return ret;
		}
		else
		{
			ret = new String[lfs.length];
			for (int i = 0; i < lfs.length; i++)
			{
				ret[i] = lfs[i].getName();
			}
		}
		return ret;
	}

	/**
	 * 自動的にＬ＆Ｆを設定する。<br>
	 * 	動的にクラスを読み込み、Ｌ＆Ｆクラス名を設定する。<br>
	 * 	Ｗｉｎｄｏｗｓの場合だけ、ＷｉｎｄｏｗｓのＬ＆Ｆを使う。<br>
	 * 	Ｗｉｎｄｏｗｓ以外の場合、メタルＬ＆Ｆを設定する。<br>
	 */
	public static void setAutoSetLookAndFeel()
	{
		//ＯＳの種類を取得する。
		String strOsName = System.getProperty("os.name");
		//既定はメタルＬ＆Ｆ
		String lstrDestLFClassName = "javax.swing.plaf.metal.MetalLookAndFeel";

		// The match is a case-insensitive substring test, so any os.name containing "windows"
		// qualifies.
		if(strOsName != null && strOsName.toLowerCase().indexOf("windows") != -1)
		{
			//インストール済みのＷｉｎｄｏｗｓ用Ｌ＆Ｆを探す。
			String[] strLFArray = RJDGDJWSUIManager.getInstalledLookAndFeelClassNames();
			for(int ii=0;ii < strLFArray.length;ii++)
			{
				String strLF = strLFArray[ii];
				// The first installed class name containing "windows" wins, so install order
				// decides between several matches; with no match, Metal is kept.
				if(strLF.toLowerCase().indexOf("windows") != -1)
				{
					lstrDestLFClassName = strLF;
					break;
				}
			}
		}
		try {
			RJDGDJWSUIManager.setLookAndFeel(lstrDestLFClassName);
		}
		catch (Exception e)
		{
			// Failures are printed to standard error and not rethrown, so the caller continues.
			e.printStackTrace(System.err);
		}

	}
}
