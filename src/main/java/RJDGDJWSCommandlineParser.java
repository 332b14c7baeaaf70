/**
 * Declares command-line parsing, a query for whether help is requested, and help printing.
 */
interface RJDGDJWSCommandlineParser {
  boolean parseCommandlineStrings(String[] args);
  boolean isPrintHelp();
  void printHelp();
}
