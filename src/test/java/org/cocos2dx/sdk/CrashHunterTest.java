/*
 * Checks that CrashHunter keeps Lua error text, hands it to the crash kit as a LuaError.script
 * file, and attaches it when an uncaught exception in another thread is reported. setUp launches
 * the game so the crash kit is set up, then clears the log so that only lines from the test are
 * seen.
 */
package org.cocos2dx.sdk;

import static org.cocos2dx.Game.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Job 25: Lua error logs kept, attached on demand and to a crash report. */
@RunWith(RobolectricTestRunner.class)
public class CrashHunterTest {

    @Before
    public void setUp() {
        launch();
        ShadowLog.clear();
    }

    @Test
    public void errorLogIsKeptAndAttached() {
        CrashHunter.saveErrorLog("line 1: nil;");
        // An empty entry adds nothing; entries are joined with no separator, so the semicolons
        // come from the caller.
        CrashHunter.saveErrorLog("");
        CrashHunter.saveErrorLog("line 9: bad arg;");
        assertEquals("line 1: nil;line 9: bad arg;", CrashHunter.getErrorLog());
        CrashHunter.writeErrorFile();
        assertEquals("[addFiles: [LuaError.script=line 1: nil;line 9: bad arg;]]", messages("NTCrashHunterKit").toString());
    }

    @Test
    public void crashInAThreadAttachesTheLuaErrorsToTheReport() throws Exception {
        CrashHunter.setCrashHunterParams("S1", "u1", "Ann", "vip");
        CrashHunter.saveErrorLog("line 3: oops;");
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.start();
        // join waits until the uncaught-exception handler has run before the log is read.
        thread.join();

        List<String> kit = messages("NTCrashHunterKit");
        // The files are added before the report is made, and the report holds the server name set
        // above, the project and the Lua error file.
        assertEquals("addFiles: [LuaError.script=line 3: oops;]", kit.get(0));
        assertTrue(kit.get(1).startsWith("report: java.lang.IllegalStateException: boom"));
        assertTrue(kit.get(1).contains("server_name=S1"));
        assertTrue(kit.get(1).contains("project=cqgame"));
        assertTrue(kit.get(1).contains("LuaError.script=line 3: oops;]"));
    }
}
