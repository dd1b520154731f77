/*
 * Robolectric tests for the NgDetect diagnosis senders, which read keys from one JSON input and
 * send a detectDiagnose extend request whose detect_model field is itself a JSON string. model()
 * checks the outer request, method and product, then parses that inner string, so every case
 * asserts on the scene code and mapped fields. The table runs each sender on one input holding all
 * keys; the other cases cover a missing key, the md5 flag and which reports carry group_id.
 */
package org.cocos2dx.sdk;

import static org.cocos2dx.Game.*;
import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 24: every diagnosis report goes to ntExtendFunc with detect_model as a JSON string. */
@RunWith(RobolectricTestRunner.class)
public class NgDetectTest {
    /** One input that holds every key any sender reads. */
    private static final String ALL = "{updateUrl:'https://cdn/list',errorCode:'404',errorLog:'not found',speed:'99',"
            + "costTime:'3',updateSize:'1024',needUpdate:'1',updateId:'d1',updateNum:'4',version:'1.2',preUpdateSize:'0',"
            + "needUpdateSize:'1024',unZip:'1',md5:'abc',md5Check:'1',requestUrl:'https://srv/list',httpCode:'500',"
            + "serverName:'S1',serverIP:'127.0.0.1',serverPort:'7000',userName:'Ann',userId:'r1',account:'acc1'}";

    @Before
    public void setUp() {
        launch();
    }

    private static JSONObject model() throws Exception {
        JSONObject report = lastJson("ntExtendFunc");
        assertEquals("detectDiagnose", report.get("methodId"));
        assertEquals("cqgame", report.get("product"));
        return new JSONObject(report.getString("detect_model"));
    }

    @Test
    public void everySenderReportsItsScene() throws Exception {
        // Each row holds a sender, its expected scene, one detect_model key and its value; some
        // values are fixed by the sender, not copied, as http_code 200 although the input says
        // 500, or patch_check_result false.
        Object[][] cases = {
                {(Runnable) () -> NgDetect.sendUpdateListFail(ALL), "2", "patchlist_url", "https://cdn/list"},
                {(Runnable) () -> NgDetect.sendUpdateListSucceed(ALL), "32", "http_code", "200"},
                {(Runnable) () -> NgDetect.sendUpdateCheckoutFail(ALL), "106", "patch_check_result", "false"},
                {(Runnable) () -> NgDetect.sendUpdateCheckoutSucceed(ALL), "206", "download_newpatch", "1"},
                {(Runnable) () -> NgDetect.sendBeginUpdate(ALL), "46", "need_download_size", "1024"},
                {(Runnable) () -> NgDetect.sendUpdateFail(ALL), "6", "file_md5", "abc"},
                {(Runnable) () -> NgDetect.sendUpdateSucceed(ALL), "36", "patch_version", "1.2"},
                {(Runnable) NgDetect::sendUpdateContinues, "76", "transform_product", "cqgame"},
                {(Runnable) NgDetect::sendUpdateDone, "86", "transform_product", "cqgame"},
                {(Runnable) () -> NgDetect.sendServerListFail(ALL), "3", "serverlist_url", "https://srv/list"},
                {(Runnable) () -> NgDetect.sendServerListsucceed(ALL), "33", "file_size", "1024"},
                {(Runnable) () -> NgDetect.sendLoginGameFail(ALL), "4", "error_log", "not found"},
                {(Runnable) () -> NgDetect.sendLoginGameSucceed(ALL), "34", "time_cost", "3"},
                {(Runnable) () -> NgDetect.sendDisconnect(ALL), "5", "server_port", "7000"},
                {(Runnable) () -> NgDetect.sendDataCollection(ALL), "11", "account", "acc1"},
        };
        for (Object[] c : cases) {
            ((Runnable) c[0]).run();
            JSONObject model = model();
            assertEquals(c[1], model.get("scene"));
            // The message names scene and key, so a failing row shows which one broke.
            assertEquals(c[1] + " " + c[2], c[3], model.get((String) c[2]));
        }
    }

    @Test
    public void missingKeySendsAnEmptyReport() {
        // Renaming md5Check removes a key the sender reads, and the whole request becomes {}
        // rather than a partial report; sendDisconnect given only serverName does the same.
        NgDetect.sendUpdateFail(ALL.replace("md5Check", "md5check"));
        assertEquals("{}", last("ntExtendFunc"));
        NgDetect.sendDisconnect("{serverName:'S1'}");
        assertEquals("{}", last("ntExtendFunc"));
    }

    @Test
    public void md5ResultIsTrueOnlyForOne() throws Exception {
        // file_md5_result is true only for md5Check '1'; 'true' and '0' both give false.
        NgDetect.sendUpdateSucceed(ALL);
        assertEquals("true", model().get("file_md5_result"));
        NgDetect.sendUpdateSucceed(ALL.replace("md5Check:'1'", "md5Check:'true'"));
        assertEquals("false", model().get("file_md5_result"));
        NgDetect.sendUpdateFail(ALL.replace("md5Check:'1'", "md5Check:'0'"));
        assertEquals("false", model().get("file_md5_result"));
    }

    @Test
    public void groupIdGoesWithFailuresDisconnectsAndCollection() throws Exception {
        // group_id set through setSDKParams goes into failure, disconnect and data-collection
        // reports, but not into the login success report.
        FirstSDK.setSDKParams("{\"group_id\":\"g7\"}");
        NgDetect.sendLoginGameFail(ALL);
        assertEquals("g7", model().get("group_id"));
        NgDetect.sendDisconnect(ALL);
        assertEquals("g7", model().get("group_id"));
        NgDetect.sendDataCollection(ALL);
        assertEquals("g7", model().get("group_id"));
        NgDetect.sendLoginGameSucceed(ALL);
        assertFalse(model().has("group_id"));
    }
}
