package app.popularize;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopularizeApiTest {
    @Test
    public void buildSignIsMd5OfKeyTimestampAndSecret() {
        // md5sum of "PIPappKeyYOUR_APP_KEYtimestamp1700000000000YOUR_APP_SECRET"
        assertEquals("b6480bca7e64f61beeb3886ffab0214f", PopularizeApi.buildSign("1700000000000"));
    }
}
