package keys;

public class ManagerRegistry {
}
