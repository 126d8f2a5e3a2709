/*
 * Static helper that writes each message to an SLF4J logger at info level.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log {
    private static final Logger log = LoggerFactory.getLogger(Log.class);

    public static void logMessage(String message) {
        log.info(message);
    }
}
