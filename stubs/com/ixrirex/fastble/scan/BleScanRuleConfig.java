// Stand-in for FastBle (not served): scan settings; the stand-in keeps the rule but scans for a fixed time.
package com.ixrirex.fastble.scan;

/**
 * Holds no settings and has no Builder in this stub, while FastBle's BleScanRuleConfig carries
 * service UUIDs, device names, MAC and scan timeout set through its nested Builder.
 */
public class BleScanRuleConfig {
}
