/*
 * Writes guidance messages, produced by an outputer from RJDGDGuidanceManager, to a file named on
 * the command line or to standard output. main runs parseArguments first, then initMaker, then
 * outputGuidance; this order is required because initMaker creates the outputer that
 * outputGuidance uses. The "--all" argument switches the outputer into show-all mode. "--help", or
 * a file argument that cannot be used, prints usage instead of writing.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Maker class to transform from guidance key to guidance message.
 *         <BR>
 */
public class RJDGDGuidanceMaker
{

    /* debug info */
    private static final String CLASSNAME = "RJDGDGuidanceMaker";
    
    /**
     * Stays null until a file argument opens it; initMaker then falls back to System.out.
     */
    private OutputStream        m_opsStream;
    /**
     * Set only by "--all" and passed to the outputer as its output mode.
     */
    private volatile boolean    m_bShowAll = false;
    private RJDGDGuidanceManager.GuidanceOutputer    m_clsOutputer;
    
    /**
     * Output the guidance messages to a file or STDOUT.
     * 
     * @param args
     */
    public static void main( String[] args )
    {
        int exitCode = 0;
        RJDGDGuidanceMaker      clsMaker = new RJDGDGuidanceMaker();
        // parseArguments returns false for "--help" or an unusable file argument, so usage is
        // printed and nothing is written.
        if ( !clsMaker.parseArguments( args ) )
        {
            clsMaker.showHelp();
        }
        else
        {
            try
            {
                clsMaker.initMaker();
                clsMaker.outputGuidance();
            }
            catch ( Exception e )
            {
                e.printStackTrace( System.err );
                exitCode = 1;
            }
        }
        // Exits with 0 after success or help, and with 1 when initMaker or outputGuidance threw.
        System.exit( exitCode );
    }

    /**
     * Print the usage.
     *         <P>
     */
    public void showHelp()
    {
        String      s = "";
        s += "Usage : java " + getClass().getName() + " <filename>\n";
        s += "\n";
        s += "   <filename>\n";
        s += "     When you do not specify a file name, an output is\n";
        s += "     performed to STDOUT.\n";
        System.out.println( s );
    }
    
    /**
     * Prepare the output stream and the guidance outputer.
     *
     */
    public void initMaker()
    {
        // System.out is used only when no file argument opened a stream, so this must run after
        // parseArguments.
        if ( m_opsStream == null )
        { m_opsStream = System.out; }
        m_clsOutputer = new RJDGDGuidanceManager().createOutputer();
    }
    public void outputGuidance() throws IOException
    {
        // m_clsOutputer is null until initMaker has run.
        m_clsOutputer.setOutputMode( m_bShowAll );
        m_clsOutputer.output( m_opsStream );
    }
    
    protected void finalize() throws Throwable
    {
        // When no file was given, the stream closed here is System.out.
        if ( m_opsStream != null )
        {
            try
            { m_opsStream.close(); }
            catch( Exception e )
            { /* NoOperation */ }
        }
        m_opsStream = null;
        m_clsOutputer = null;
        super.finalize();
    }

    /**
     * Handles arguments in order. "--help" does not stop the loop, but the first file error does.
     * With several file arguments, the last usable one becomes the output.
     */
    private boolean parseArguments( String[] args )
    {
        boolean     r = true;
        for( String s : args )
        {
            if ( s.equals( "--help" ) )
            { r = false; }
            else if ( s.equals( "--all" ) )
            { m_bShowAll = true; }
            else
            {
                File    fFile = new File(s);
                // A path that does not exist skips these checks and is created by
                // FileOutputStream. An existing file is truncated. The stream of an earlier file
                // argument is closed before it is replaced.
                if ( fFile.exists() )
                {
                    if ( ! fFile.isFile() )
                    {
                        r = false;
                        System.out.println( 
                                   "Illegal Argument : '" + s + "'\n" );
                        break;
                    }
                    if ( ! fFile.canWrite() )
                    {
                        r = false;
                        System.out.println( 
                                   "Can not write : '" + s + "'\n" );
                        break;
                    }
                }
                try
                {
                    if ( m_opsStream != null )
                    { m_opsStream.close(); }
                    m_opsStream = new FileOutputStream( fFile );
                }
                catch( Exception e )
                {
                    r = false;
                    System.out.println( e.getMessage() );
                }
                if ( !r )
                { break; }
            }
        }
        return  r;
    }
}
