// Compiling against android-all shows the framework's hidden members, which an SDK's android.jar
// leaves out, and a hidden member that an app class declares with another return type stops javac
// (AppShare.getUserId() returns String; the hidden ContextWrapper.getUserId() returns int). This
// writes copies of the framework classes without the members named (class.name(descriptor)) into
// the class output, which comes first on the compile class path. Robolectric still runs the
// framework classes from android-all.
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

/**
 * Takes the class output directory first, then one entry per member to hide, written as a
 * slash-separated class path, a dot, the method name and its descriptor. With only the first
 * argument, nothing is written.
 */
public class HideApi {
    public static void main(String[] args) throws Exception {
        for (int i = 1; i < args.length; i++) {
            int paren = args[i].indexOf('(');
            int dot = args[i].lastIndexOf('.', paren);
            String file = args[i].substring(0, dot) + ".class";
            String hidden = args[i].substring(dot + 1);
            Path out = Paths.get(args[0], file);
            // An existing copy is read back, so several entries for one class each strip their
            // member from the same file.
            byte[] bytes = Files.exists(out) ? Files.readAllBytes(out) : frameworkClass(file);
            // Writer and reader flags are both 0, so frames and max values are copied as read.
            // This holds because only whole methods are dropped.
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, writer) {
                @Override
                public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
                                                 String[] exceptions) {
                    // Returning null drops the method. The match is on the name plus the
                    // descriptor, so overloads and fields with the same name stay.
                    return hidden.equals(name + descriptor) ? null
                            : super.visitMethod(access, name, descriptor, signature, exceptions);
                }
            }, 0);
            Files.createDirectories(out.getParent());
            Files.write(out, writer.toByteArray());
        }
    }

    private static byte[] frameworkClass(String file) throws Exception {
        // Every class path entry that holds the file is listed, and the first whose URL contains
        // android-all is used. If none does, the run ends with IllegalStateException.
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(file))) {
            if (url.toString().contains("android-all")) {
                try (InputStream in = url.openStream()) {
                    return in.readAllBytes();
                }
            }
        }
        throw new IllegalStateException(file + " not found in android-all");
    }
}
