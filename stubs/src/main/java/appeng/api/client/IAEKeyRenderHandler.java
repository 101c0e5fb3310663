// Stand-in for AE2's IAEKeyRenderHandler: draws keys of one type.
package appeng.api.client;

import appeng.api.stacks.AEKey;

public interface IAEKeyRenderHandler<T extends AEKey> {
}
