// Stand-in for AE2's AEKey: a kind of thing an ME network stores.
package appeng.api.stacks;

public abstract class AEKey {
}
