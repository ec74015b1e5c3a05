/*
 * Plain mutable container with eleven SlotValue and five BufferValue public fields and no logic.
 * Every field starts null until something assigns it.
 */
package unnamed;

public final class SlotHolder implements SlotContainer {

  public SlotValue quinarySlot;

  public SlotValue tertiarySlot;

  public SlotValue quaternarySlot;

  public SlotValue primarySlot;

  public BufferValue quaternaryBuffer;

  public BufferValue quinaryBuffer;

  public SlotValue slotO;

  public SlotValue slotP;

  public SlotValue secondarySlot;

  public SlotValue slotN;

  public SlotValue slotL;

  public SlotValue slotM;

  public SlotValue slotK;

  public BufferValue primaryBuffer;

  public BufferValue secondaryBuffer;

  public BufferValue tertiaryBuffer;

}
