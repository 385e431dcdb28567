/*
 * Returns the stored member with the given id. If the lookup fails with the not-found code, it
 * instead builds an unknown member under that id, saves it and returns it. All the work runs
 * inside runBlocking, so callers wait on the current thread. Any other failure, either of the
 * lookup or of the unknown-member query, is thrown with error().
 */
package family.kin.kin_app.usecase.member

import android.content.Context
import family.kin.kin_app.R
import family.kin.kin_app.data.database.realm.RealmErrorMapper.Companion.REALM_NOT_FOUND_ERROR_CODE
import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.responses.Member
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.runBlocking

class GetMemberOrCreateUnknownUsecase constructor(
    private val memberRepository: MemberRepository
) {
    operator fun invoke(memberId: String, context: Context): MemberMobileModel {
        return runBlocking {
            return@runBlocking when (val member = memberRepository.getMemberById(memberId)) {
                is Resource.Failure -> {
                    // Only a not-found failure leads to a placeholder; any other lookup error is
                    // thrown with its message as an IllegalStateException.
                    if (member.errorCode == REALM_NOT_FOUND_ERROR_CODE) {
                        when (val membersResponse = memberRepository.getUnknownMembers()) {
                            is Resource.Success -> {
                                val members = membersResponse.data
                                // The last name is numbered one past the existing unknown
                                // members: with 2 stored, the new one gets 3.
                                val newUnknown = Member(
                                    memberId = memberId,
                                    firstName = context.getString(R.string.unknown),
                                    lastName = String.format(context.getString(R.string.member_count), members.size+1),
                                    unknownMember = true
                                ).toMobileModel()
                                val newUnknownList = listOf(newUnknown)

                                // The save's result is not checked, so the placeholder is returned
                                // either way.
                                memberRepository.saveMembers(newUnknownList)

                                newUnknown
                            }

                            is Resource.Failure -> {
                                // error() throws an IllegalStateException with the failure
                                // message, and nothing is saved.
                                error(membersResponse.errorMessage)
                            }
                        }
                    } else {
                        error(member.errorMessage)
                    }
                }

                is Resource.Success -> {
                    member.data
                }
            }
        }
    }
}
