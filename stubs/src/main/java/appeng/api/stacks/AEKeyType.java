// Stand-in for AE2's AEKeyType: the type of a family of keys.
package appeng.api.stacks;

public abstract class AEKeyType {
}
