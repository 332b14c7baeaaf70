/*
 * PrintStream that sends each value to two places: the stream passed to its constructor, and the
 * standard output stream as it stood when the instance was created. Each print overload writes to
 * the superclass and then repeats the value on that second stream. Each println overload lets the
 * superclass finish its line and then writes just a line separator to the second stream.
 * initInstance fixes the second stream after the superclass constructor has run. Installing the
 * instance later with System.setOut therefore leaves the mirror on the earlier standard output
 * instead of on itself.
 */
import java.io.OutputStream;
import java.io.PrintStream;

public class RJDGDFOPrintOutStream
				extends PrintStream {
//=============================================================================
// define
//=============================================================================
/* ------------------------------------------------------------------------- */
	/** クラス名								*/
	private static final String CLASSNAME =
							"RJDGDFOPrintOutStream";

/* ------------------------------------------------------------------------- */
	/** 改行文字									*/
	private static final String SEPARATOR =
							System.getProperty("line.separator");

//=============================================================================
// field
//=============================================================================
/* ------------------------------------------------------------------------- */
	/** Java標準の標準出力				*/
	private PrintStream							m_srmStdout;

//=============================================================================
// static
//=============================================================================
/* ----------------------------------------------------------------- STATIC */
	/*
	 * モジュールテスト
	 */
	public static void main(String ... varInput) {
		RJDGDFOPrintOutStream					objPrintStream;

		// Writes one line of each supported type. Target and mirror are both System.out here, so
		// every value reaches standard output by two paths.
		objPrintStream = new RJDGDFOPrintOutStream(System.out);

		objPrintStream.println(true);
		objPrintStream.println('c');
		objPrintStream.println(new char[] { 'a', 'b', 'c' });
		objPrintStream.println(0D);
		objPrintStream.println(0F);
		objPrintStream.println(0);
		objPrintStream.println(0L);
		objPrintStream.println(new Object( ));
		objPrintStream.println("Successful.");
	}

//=============================================================================
// public
//=============================================================================
/* ======================================================================= */
	/**
	 * インスタンスを構築する。
	 *
	 * @param out 出力先ストリーム
	 */
	public RJDGDFOPrintOutStream(OutputStream out) {
		super(out);
		// Both constructors finish by setting the mirror, so it is never null once a caller holds
		// the instance.
		initInstance( );
	}

/* ======================================================================= */
	/**
	 * インスタンスを構築する。
	 *
	 * @param out 出力先ストリーム
	 * @param autoFlush 自動フラッシュの有無
	 */
	public RJDGDFOPrintOutStream(OutputStream out, boolean autoFlush) {
		// autoFlush only affects the superclass target, flushed as PrintStream defines; the mirror
		// flushes on its own terms.
		super(out, autoFlush);
		initInstance( );
	}

/* ======================================================================= */
	/**
	 * boolean 型データを出力する
	 *
	 * @param varEvent boolean イベント
	 */
	public void print(final boolean varEvent) {
		// The superclass target is written before the mirror, so both see values in the same
		// sequence.
		super.print(varEvent);
		m_srmStdout.print(varEvent);
	}

/* ======================================================================= */
	/**
	 * char 型データを出力する
	 *
	 * @param varEvent char イベント
	 */
	public void print(final char varEvent) {
		super.print(varEvent);
		m_srmStdout.print(varEvent);
	}

/* ======================================================================= */
	/**
	 * char 型配列データを出力する
	 *
	 * @param varEvent char イベント
	 */
	public void print(final char[] varEvent) {
		super.print(varEvent);
		// For a null array the superclass throws NullPointerException before the mirror is
		// reached, so neither stream gets text.
		m_srmStdout.print(varEvent);
	}

/* ======================================================================= */
	/**
	 * double 型データを出力する
	 *
	 * @param varEvent double イベント
	 */
	public void print(final double varEvent) {
		super.print(varEvent);
		m_srmStdout.print(varEvent);
	}

/* ======================================================================= */
	/**
	 * float 型データを出力する
	 *
	 * @param varEvent float イベント
	 */
	public void print(final float varEvent) {
		super.print(varEvent);
		m_srmStdout.print(varEvent);
	}

/* ======================================================================= */
	/**
	 * int 型データを出力する
	 *
	 * @param varEvent int イベント
	 */
	public void print(final int varEvent) {
		super.print(varEvent);
		m_srmStdout.print(varEvent);
	}

/* ======================================================================= */
	/**
	 * long 型データを出力する
	 *
	 * @param varEvent long イベント
	 */
	public void print(final long varEvent) {
		super.print(varEvent);
		m_srmStdout.print(varEvent);
	}

/* ======================================================================= */
	/**
	 * Object 型データを出力する
	 *
	 * @param varEvent Object イベント
	 */
	public void print(final Object varEvent) {
		super.print(varEvent);
		// A null Object is written as "null" to both streams, following PrintStream.print.
		m_srmStdout.print(varEvent);
	}

/* ======================================================================= */
	/**
	 * String 型データを出力する
	 *
	 * @param varEvent String イベント
	 */
	public void print(final String varEvent) {
		super.print(varEvent);
		// A null String also comes out as "null" on both.
		m_srmStdout.print(varEvent);
	}

/* ======================================================================= */
	/**
	 * 改行を出力する
	 */
	public void println( ) {
		super.println( );
		// The mirror's line is closed with the platform separator, read once when the class is
		// loaded.
		m_srmStdout.print(SEPARATOR);
	}

/* ======================================================================= */
	/**
	 * boolean 型データを出力する
	 *
	 * @param varEvent boolean イベント
	 */
	public void println(final boolean varEvent) {
		super.println(varEvent);
		// Only the separator goes to the mirror here. The value itself reaches the mirror only if
		// the superclass's println routes it through the overridden print methods.
		m_srmStdout.print(SEPARATOR);
	}

/* ======================================================================= */
	/**
	 * char 型データを出力する
	 *
	 * @param varEvent char イベント
	 */
	public void println(final char varEvent) {
		super.println(varEvent);
		m_srmStdout.print(SEPARATOR);
	}

/* ======================================================================= */
	/**
	 * char 型配列データを出力する
	 *
	 * @param varEvent char イベント
	 */
	public void println(final char[] varEvent) {
		super.println(varEvent);
		m_srmStdout.print(SEPARATOR);
	}

/* ======================================================================= */
	/**
	 * double 型データを出力する
	 *
	 * @param varEvent double イベント
	 */
	public void println(final double varEvent) {
		super.println(varEvent);
		m_srmStdout.print(SEPARATOR);
	}

/* ======================================================================= */
	/**
	 * float 型データを出力する
	 *
	 * @param varEvent float イベント
	 */
	public void println(final float varEvent) {
		super.println(varEvent);
		m_srmStdout.print(SEPARATOR);
	}

/* ======================================================================= */
	/**
	 * int 型データを出力する
	 *
	 * @param varEvent int イベント
	 */
	public void println(final int varEvent) {
		super.println(varEvent);
		m_srmStdout.print(SEPARATOR);
	}

/* ======================================================================= */
	/**
	 * long 型データを出力する
	 *
	 * @param varEvent long イベント
	 */
	public void println(final long varEvent) {
		super.println(varEvent);
		m_srmStdout.print(SEPARATOR);
	}

/* ======================================================================= */
	/**
	 * Object 型データを出力する
	 *
	 * @param varEvent Object イベント
	 */
	public void println(final Object varEvent) {
		super.println(varEvent);
		m_srmStdout.print(SEPARATOR);
	}

/* ======================================================================= */
	/**
	 * String 型データを出力する
	 *
	 * @param varEvent String イベント
	 */
	public void println(final String varEvent) {
		super.println(varEvent);
		m_srmStdout.print(SEPARATOR);
	}

//=============================================================================
// private
//=============================================================================
/* ======================================================================= */
	/**
	 * 内容を初期化する。
	 */
	private void initInstance( ) {
		// System.out is read once here, so a later System.setOut does not move this instance's
		// mirror.
		m_srmStdout = System.out;
	}
}
