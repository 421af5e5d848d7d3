/*
 * Rewrites Context.class and ContextWrapper.class read from args[0] into the same relative paths
 * under args[1], copying every member through ASM except the two matched methods, which are
 * dropped.
 */
import java.nio.file.*;
import org.objectweb.asm.*;

/**
 * Build step: copies Context and ContextWrapper from android-all without their hidden getUser() and
 * getUserId(), which the SDK's public android.jar does not show and which clash with AppContext's
 * own getUser()/getUserId(). The copies go on javac's boot class path only; tests run on the real jar.
 * Usage: java -cp asm.jar tools/StripHidden.java SRC_DIR OUT_DIR
 */
public class StripHidden {
    public static void main(String[] args) throws Exception {
        for (String name : new String[] {"android/content/Context.class", "android/content/ContextWrapper.class"}) {
            ClassReader reader = new ClassReader(Files.readAllBytes(Paths.get(args[0], name)));
            // Flags 0 make ASM write frames and max stack sizes as they were read, not recompute
            // them, which is enough since kept method bodies pass through unchanged.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                @Override
                public MethodVisitor visitMethod(int access, String method, String desc, String signature, String[] exceptions) {
                    // Name and descriptor must both match, so only the no-argument forms with
                    // these return types are dropped; any other overload is copied.
                    if ((method.equals("getUser") && desc.equals("()Landroid/os/UserHandle;"))
                            || (method.equals("getUserId") && desc.equals("()I"))) {
                        // A null visitor makes ASM write nothing for this method.
                        return null;
                    }
                    return super.visitMethod(access, method, desc, signature, exceptions);
                }
            }, 0);
            Path out = Paths.get(args[1], name);
            // Creates android/content under OUT_DIR when it is missing; Files.write then replaces
            // any existing file.
            Files.createDirectories(out.getParent());
            Files.write(out, writer.toByteArray());
        }
    }
}
