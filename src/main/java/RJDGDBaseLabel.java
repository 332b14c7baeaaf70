/*
 * Swing label that recomputes its preferred size from its text width whenever text, font or icon
 * is set through the overrides below. Construction sets the text, then initInstance installs the
 * dummy icon, sets m_bInitialized and sizes the label, because adjustmentLabelSize does nothing
 * until that flag is set. The main method shows a test frame with labels built in each supported
 * way.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * テンプレート用 ＪＬａｂｅｌ 実装クラス.
 * RJDGD Component 対応.<br>
 */
public class RJDGDBaseLabel extends JLabel {

//------------------------------------------------------------------------------------------------------------------
//| [ 定数定義 ]
//------------------------------------------------------------------------------------------------------------------
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDBaseLabel";

//------------------------------------------------------------------------------------------------------------------
//| [ 変数定義 ]
//------------------------------------------------------------------------------------------------------------------

	/** 初期化済みか否か */
	private volatile boolean m_bInitialized;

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
		    //テストケース用のデータ設定
	        JPanel paneOriginal;
	        paneOriginal= new JPanel();

	        // 【テスト】
	        // 実際の使用ケースでの生成と同等の
	        RJDGDBaseLabel lblDummy = new RJDGDBaseLabel();
	        paneOriginal.add(lblDummy);

	        // 【テスト】
	        // 実際の使用ケースでの生成と同等の
	        RJDGDBaseLabel lblText = new RJDGDBaseLabel("文字列指定ラベル");
	        paneOriginal.add(lblText);

	        // 【テスト】
	        // Nullをセットした場合
	        lblDummy = new RJDGDBaseLabel(null);
	        // With null text, sizing skips the text width, so if the dummy icon has any width the
	        // check 0 + icon + 20 > 20 holds and the width becomes 0 + 40 = 40.
	        paneOriginal.add(lblDummy);

	        //メッセージ付きかつダミーアイコン
	        URL url=null;
		    // If the URL cannot be built, the test prints the trace and ends the JVM with status
		    // 1, so the ImageIcon below is never built from a null URL.
		    try{
		        url=new URL("http://localhost/san/images/A14.gif");
		    } catch (Exception e) {
			  	e.printStackTrace(System.err);
		    	System.out.println("Can not load image.");
		    	System.exit(1);
		    }
	        ImageIcon imgIcon = new ImageIcon(url);

	        // 【テスト】
	        // 実際の使用ケースでの生成と同等の
	        RJDGDBaseLabel lblIcon = new RJDGDBaseLabel();
	        // The label is already initialized here, so replacing the dummy icon resizes it at
	        // once.
	        lblIcon.setIcon(imgIcon);
	        paneOriginal.add(lblIcon);

	        // 【テスト】
	        // 実動作の場合でも、文字列のみが代入される可能性もあるのでテスト.
	        RJDGDBaseLabel lblTextAfterGene = new RJDGDBaseLabel();
	        lblTextAfterGene.setText("生成後に文字列指定ラベル");
	        paneOriginal.add(lblTextAfterGene);

	        // 【テスト】
	        // フレームを作成.

	        JFrame frm = new JFrame("UnitTest Window (RJDGDBaseLabel)");

	        // クローズした場合の処理コードを登録.

	        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	        frm.getContentPane().add(paneOriginal);
	        frm.pack();
	        frm.show();
	}


	/**
	 * コンストラクタ.
	 */
	public RJDGDBaseLabel() {
		this("");
	}

	/**
	 * コンストラクタ.
	 * @param text String ラベルに付記する文言
	 */
	public RJDGDBaseLabel(String text) {
		// setText runs before initInstance while m_bInitialized is still false, so no size is
		// applied yet; initInstance applies it.
		setText(text);
		// 実際の初期化処理を呼び出します.
		initInstance();
	}

	/**
	 * 文字列の指定
	 * @param text String ラベル付記文字列
	 * @see javax.swing.JLabel#setText(String)
	 */
	public void setText(String text) {
	    super.setText(text);
	    this.adjustmentLabelSize();
	}

	/**
	 * フォントの指定
	 * @param font Font ラベル付記文字のフォント
	 * @see javax.swing.JLabel#setFont(Font)
	 */
	public void setFont(Font font) {
		super.setFont(font);
		this.adjustmentLabelSize();
	}

	/**
	 * 付加アイコンの指定
	 * @param icon Icon ラベルに付加するアイコン
	 * @see javax.swing.JLabel#setIcon(Icon)
	 */
	public void setIcon(Icon icon) {
		super.setIcon(icon);
		this.adjustmentLabelSize();
	}


	/**
	 * フォントサイズ変更に伴う再調整を行う.
	 */
	protected synchronized void adjustmentLabelSize(){
        // Calls that arrive before initInstance sets the flag, such as setText and setIcon during
        // construction, leave the preferred size unchanged.
        if( m_bInitialized ){
        	int     iWidth  = 20; // 左 6px + 絵 14px(標準) + 余白
        	int     iHeight = 26; // インセットも考慮+ 絵 20px
        	int     iTextWidth = 0;
        	int     iIconWidth = 0;

            String  stText     = this.getText();
            Font    fontCurrent = this.getFont();
            Icon    iconLabel   = this.getIcon();

            if( iconLabel != null ){
            	iIconWidth = iconLabel.getIconWidth();
            }

            if( fontCurrent != null ){
            	FontMetrics fm = this.getFontMetrics( fontCurrent );
            	if( stText != null ){
                	iTextWidth = fm.stringWidth( stText );
            	}

            	// Example: text 50 px wide with a 14 px icon gives 50 + 14 + 20 = 84 > 20, so the
            	// width becomes 50 + 40 = 90. The icon width only decides whether the minimum of
            	// 20 is replaced, and the height stays 26.
            	if( (iTextWidth + iIconWidth + 20) > iWidth ){
                	iWidth = iTextWidth + (2*20);
            	}

            }

            // 大きいサイズを適用します.
            this.setPreferredSize( new Dimension( iWidth , iHeight) );
        }

	}

	/**
	 * インスタンスを初期化します.
	 * <P>
	 * ダミーアイコンを設定し、ラベルサイズを調整します.
	 * </P>
	 */
	private void initInstance() {
		// This setIcon call also reaches adjustmentLabelSize, but it is skipped because the flag
		// is only set on the next line.
		this.setIcon(RJDGDIconManager.getIcon(RJDGDIconManager.DUMMY_ICON));
		
		m_bInitialized = true;
		// This is the first sizing that takes effect, using the text from the constructor and the
		// dummy icon.
		this.adjustmentLabelSize();
	}

}
