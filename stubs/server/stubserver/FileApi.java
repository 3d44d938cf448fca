package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The file host of the stub backend (see StubServer): each picture path that the seed names
 * answers a plain square PNG of one colour chosen from the path, as wide as the w parameter that
 * the app adds asks; any other path is not found.
 */
public class FileApi {

    public static final String HOST = "img.groupbuy.example";

    /** The picture paths that the seed names. */
    private final Set<String> paths = new HashSet<>();

    FileApi(StubServer s) {
        Matcher m = Pattern.compile("\"(/[^\"]+\\.(?:png|jpg))\"").matcher(s.seed.toString());
        while (m.find()) {
            paths.add(m.group(1));
        }
    }

    /** The PNG of the call's path, or null when the seed names no such picture. */
    byte[] picture(StubServer.Call call) throws IOException {
        if (!paths.contains(call.path)) {
            return null;
        }
        int size = call.intParam("w", 200);
        int[] pixels = new int[size * size];
        Arrays.fill(pixels, Color.HSBtoRGB((call.path.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f));
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, size, size, pixels, 0, size);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
