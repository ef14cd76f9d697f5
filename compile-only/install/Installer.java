package install;

public interface Installer {
}
