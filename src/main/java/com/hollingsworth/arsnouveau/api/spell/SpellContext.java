package com.hollingsworth.arsnouveau.api.spell;

/** The context a spell resolves in: who casts it. */
public class SpellContext {
    private final Caster caster;

    public SpellContext(Caster caster) { this.caster = caster; }

    public Caster getCaster() { return caster; }

    public interface Caster { CasterType getCasterType(); }

    public enum CasterType { ENTITY, TURRET, RUNE, OTHER }
}
