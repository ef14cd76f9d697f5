// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.model.codec;

import java.util.ArrayList;

public class CompactList extends ArrayList {
}
