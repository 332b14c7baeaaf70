/*
 * Swing menu that applies the standard font RJDGDDefine.FONT_STANDARD on construction and ignores
 * any foreground color equal in RGB to RJDGDGuidanceManager.DEFAULT_STRING_COLOR. The main method
 * opens a small test frame. Each mouse release on the frame builds a fresh popup that mixes plain
 * items with submenus created without text, with text, with an icon set later and with text set
 * later.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * テンプレート用 ＪＭｅｎｕ 実装クラス.
 * RJDGD Component 対応.<br>
 *
 */
public class RJDGDBaseMenu extends JMenu {
//------------------------------------------------------------------------------------------------------------------
//| [ 定数定義 ]
//------------------------------------------------------------------------------------------------------------------
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDBaseMenu";

//------------------------------------------------------------------------------------------------------------------
//| [ 処理部 ]
//------------------------------------------------------------------------------------------------------------------

	/**
	 * JVM起動時の実行用.
	 * <P>
	 * 本クラスの単体テスト用のメソッドです.<BR>
	 * </P>
	 * @param args String[] 実行時パラメータ
	 */
	public static void main(String args[]) {

	        JFrame  framMain     = new JFrame( "UnitTest Window (RJDGDBaseMenu)");

	        // mouseReleased fires for any mouse button, so every release anywhere on the frame
	        // builds a new popup with new menu objects.
	        framMain.addMouseListener( new MouseAdapter(){
	            public void mouseReleased( MouseEvent e ){
	                JPopupMenu menuPopup = new JPopupMenu( "ポップアップメニュー");

	                // 【テスト】
	                // 文字列を自ら設定
	                JMenuItem  menuBase      = new RJDGDBaseMenuItem( "メニュー 1");
	                // These items are RJDGDBaseMenuItem, which applies the same font and
	                // foreground rule as this menu.
	                menuPopup.add( menuBase );
	                menuBase      = new RJDGDBaseMenuItem( "メニュー 2");
	                menuPopup.add( menuBase );
	                menuBase      = new RJDGDBaseMenuItem( "メニュー 3");
	                menuPopup.add( menuBase );

	                // 【テスト】
	                // 文字列なしのメニューにサブメニューを追加
	                JMenu  menuCollect   = new RJDGDBaseMenu();
	                menuBase      = new RJDGDBaseMenuItem( "サブメニュー 1");
	                menuCollect.add( menuBase );
	                menuBase      = new RJDGDBaseMenuItem( "サブメニュー 2");
	                menuCollect.add( menuBase );
	                menuBase      = new RJDGDBaseMenuItem( "サブメニュー 3");
	                menuCollect.add( menuBase );

	                // This submenu was built with the no-argument constructor, so it carries an
	                // empty label.
	                menuPopup.add( menuCollect );

	                // 【テスト】
	                // 文字列を指定したメニューにサブメニューを追加
	                JMenu  menuCollect2   = new RJDGDBaseMenu( "文字列指定メニュー" );
	                menuBase      = new RJDGDBaseMenuItem( "サブメニュー 1");
	                menuCollect2.add( menuBase );
	                menuBase      = new RJDGDBaseMenuItem( "サブメニュー 2");
	                menuCollect2.add( menuBase );
	                menuBase      = new RJDGDBaseMenuItem( "サブメニュー 3");
	                menuCollect2.add( menuBase );

	                menuPopup.add( menuCollect2 );

	                // 【テスト用アイコン】
	    	        URL url=null;
	    		    // A URL that cannot be built ends the JVM with status 1 before any ImageIcon
	    		    // is made.
	    		    try{
	    		        url=new URL("http://localhost/san/images/A14.gif");
	    		    } catch (Exception err) {
	    			  	err.printStackTrace(System.err);
	    		    	System.out.println("Can not load image.");
	    		    	System.exit(1);
	    		    }
	    	        ImageIcon imgIcon = new ImageIcon(url);

	                // 【テスト】
	                // 生成後にアイコンを設定してテスト
	                JMenu  menuIcon      = new RJDGDBaseMenu();
	                // The icon here, and the text below, are set after construction, so the
	                // standard font is already in place when they are applied.
	                menuIcon.setIcon( imgIcon );
	                menuBase      = new RJDGDBaseMenuItem( "サブメニュー 1");
	                menuIcon.add( menuBase );
	                menuBase      = new RJDGDBaseMenuItem( "サブメニュー 2");
	                menuIcon.add( menuBase );
	                menuBase      = new RJDGDBaseMenuItem( "サブメニュー 3");
	                menuIcon.add( menuBase );

	                menuPopup.add( menuIcon );

	                // 【テスト】
	                // 生成後に文字列を設定してテスト
	                JMenu  menuText      = new RJDGDBaseMenu();
	                menuText.setText( "生成後文字列指定");
	                menuBase      = new RJDGDBaseMenuItem( "サブメニュー 1");
	                menuText.add( menuBase );
	                menuBase      = new RJDGDBaseMenuItem( "サブメニュー 2");
	                menuText.add( menuBase );
	                menuBase      = new RJDGDBaseMenuItem( "サブメニュー 3");
	                menuText.add( menuBase );

	                menuPopup.add( menuText );


	                // The popup opens at the release point, relative to the component that
	                // received the event.
	                menuPopup.show( e.getComponent(), e.getX(), e.getY() );
	                }
	            } );

	        framMain.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
	        // The frame size is fixed rather than packed, as no components are added to it.
	        framMain.setSize( new Dimension( 100, 75) );
	        framMain.show();

	}

	/**
	 * コンストラクタ.
	 * <P>標準フォントを設定します.</P>
	 */
	public RJDGDBaseMenu() {
		// Delegates with an empty label, so both constructors reach initInstance.
		this("");
	}

	/**
	 * コンストラクタ.
	 * <P>標準フォントを設定します.</P>
	 * @param label String　メニューに付記するラベル文字列
	 */
	public RJDGDBaseMenu(String label) {
		super(label);
		// 実際の初期化処理を呼び出します.
		initInstance();
	}


//------------------------------------------------------------------------------------------------------------------
//| [ メソッド定義 ]
//------------------------------------------------------------------------------------------------------------------
	/**
	 * 前景カラーの訂正処理です.
	 * <P>標準の文字色と同じ色は設定しません.</P>
	 * @param c Color 前景カラー
	 */
	public void setForeground(Color c){
		// Example: if c has the same RGB value as the default string color, the call is ignored
		// and the previous foreground stays; any other color is applied. c must not be null,
		// because getRGB is called on it.
		Color color = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;
		// getRGB includes alpha, so a color with equal red, green and blue but a different alpha
		// is still applied.
		if( c.getRGB() != color.getRGB()){
			super.setForeground(c);
		}
	}
	/**
	 * 標準フォントを設定します.
	 */
	private void initInstance() {
	    // The font is set after super(label), so it replaces whatever font the superclass
	    // constructor left in place.
	    this.setFont(RJDGDDefine.FONT_STANDARD);
	}

}
