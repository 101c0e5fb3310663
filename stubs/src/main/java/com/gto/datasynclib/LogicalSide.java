// Stand-in for DataSyncLib's LogicalSide.
package com.gto.datasynclib;

public enum LogicalSide { CLIENT, SERVER }
