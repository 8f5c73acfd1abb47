package testing;

import java.security.Permission;

/**
 * Runs code that ends the process (System.exit) and gives the status it asked for, or null when it
 * did not ask, instead of ending the test JVM.
 */
public final class ExitTrap {
    private ExitTrap() {
    }

    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            super("exit " + status);
            this.status = status;
        }
    }

    @SuppressWarnings("removal")
    public static Integer exitStatus(Runnable code) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            code.run();
            return null;
        } catch (ExitCalled e) {
            return e.status;
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
