/*
 * Contract for a settings provider that exposes its name, label, suffix and ModeOptions bits.
 */
package app.settings;

import app.flags.ModeOptions;

public interface SettingsSource
{
	public String getName();
	public ModeOptions getOptions();
    public String getLabel();
	public String getSuffix();
}
